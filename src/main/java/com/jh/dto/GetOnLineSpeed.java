/*
 * A result record with a Code, an IsSuccess flag and a Message, plus a list of StreamList entries.
 * Each entry holds client and server IPs, flr, fps, speed and stream name, all as strings. Every
 * value is set and read through plain accessors, and nothing is parsed or checked.
 */
package com.jh.dto;

import java.util.ArrayList;
import java.util.List;

public class GetOnLineSpeed {
    private String Code;
    private boolean IsSuccess;
    private String Message;
    /**
     * The list is public and starts as an empty ArrayList, so it is non-null unless setStreamList
     * is given null. Code can also reach it directly without the accessors.
     */
    public List<StreamList> streamList = new ArrayList<>();

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    /**
     * The boolean getter is named getIsSuccess rather than isIsSuccess, matching setIsSuccess, and
     * it returns false until set.
     */
    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<StreamList> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<StreamList> streamList) {
        this.streamList = streamList;
    }

    /**
     * StreamList is a non-static inner class, so each instance needs an enclosing GetOnLineSpeed,
     * as in outer.new StreamList().
     */
    public class StreamList {

        /**
         * Every metric, including fps and speed, is a string, so numeric use needs parsing, and
         * units are not recorded here.
         */
        private String client_ip;
        private String flr;
        private String fps;
        private String server_ip;
        private String speed;
        private String stream_name;

        public String getClient_ip() {
            return client_ip;
        }

        public void setClient_ip(String client_ip) {
            this.client_ip = client_ip;
        }

        public String getFlr() {
            return flr;
        }

        public void setFlr(String flr) {
            this.flr = flr;
        }

        public String getFps() {
            return fps;
        }

        public void setFps(String fps) {
            this.fps = fps;
        }

        public String getServer_ip() {
            return server_ip;
        }

        public void setServer_ip(String server_ip) {
            this.server_ip = server_ip;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getStream_name() {
            return stream_name;
        }

        public void setStream_name(String stream_name) {
            this.stream_name = stream_name;
        }
    }
}

package com.jh.tencentlive.task;

/**
 * Answer of the iermu liveplay request: the camera's status bits (as text) and the stream URL.
 */
public class ResGetRTMPUrlDto {

    private String status;
    private String url;

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}

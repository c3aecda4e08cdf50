/*
 * Wraps a list of channel number and Uid pairs; the list is null until setList is called.
 */
package com.jh.dto;

import java.util.ArrayList;

public class SearchCameraDto {
    private ArrayList<cameraList> list;

    /**
     * cameraList is static, so entries are created without an outer SearchCameraDto.
     */
    public static class cameraList{
        private String ChannelNo;
        private String Uid;

        public String getChannelNo() {
            return ChannelNo;
        }

        public void setChannelNo(String channelNo) {
            ChannelNo = channelNo;
        }

        public String getUid() {
            return Uid;
        }

        public void setUid(String uid) {
            Uid = uid;
        }
    }
    public ArrayList<cameraList> getList() {
        return list;
    }

    public void setList(ArrayList<cameraList> list) {
        this.list = list;
    }
}

/*
 * Carries a list of CameraSN entries, each pairing a SerialNumber with a ChannelNo. The list is
 * null until setList is called, and the same list reference is stored and returned.
 */
package com.jh.dto;

import java.util.List;

public class CameraSnDto  {

    public List<CameraSN> getList() {
        return list;
    }

    public void setList(List<CameraSN> list) {
        this.list = list;
    }

    private List<CameraSN> list;

    public static class CameraSN {

        /**
         * No no-argument constructor is declared, so each CameraSN must be created with both
         * values, which the setters can change later.
         */
        public CameraSN(String serialNumber, String channelNo) {
            SerialNumber = serialNumber;
            ChannelNo = channelNo;
        }

        private String SerialNumber;
        private String ChannelNo;

        public String getSerialNumber() {
            return SerialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            SerialNumber = serialNumber;
        }

        public String getChannelNo() {
            return ChannelNo;
        }

        public void setChannelNo(String channelNo) {
            ChannelNo = channelNo;
        }
    }
}

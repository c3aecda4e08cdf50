package com.jh.live.tasks.dtos.results;

public class ResEZiveDeviceDataDto {
    private boolean added;
    private String deviceSerial;
    private String channelNo;
    private String rtmp;

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean value) {
        added = value;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public String getRtmp() {
        return rtmp;
    }
}

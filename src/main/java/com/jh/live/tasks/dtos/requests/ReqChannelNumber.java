package com.jh.live.tasks.dtos.requests;

public class ReqChannelNumber {
    private String appId;
    private String appName;
    private String channelNo;
    private String cooperlayOutId;
    private String deviceSerial;
    private String liveTitle;
    private String moduleId;
    private String storeId;
    private String storeStatus;
    private String userId;

    public void setAppId(String value) {
        appId = value;
    }

    public void setAppName(String value) {
        appName = value;
    }

    public void setChannelNo(String value) {
        channelNo = value;
    }

    public void setCooperlayOutId(String value) {
        cooperlayOutId = value;
    }

    public void setDeviceSerial(String value) {
        deviceSerial = value;
    }

    public void setLiveTitle(String value) {
        liveTitle = value;
    }

    public void setModuleId(String value) {
        moduleId = value;
    }

    public void setStoreId(String value) {
        storeId = value;
    }

    public void setStoreStatus(String value) {
        storeStatus = value;
    }

    public void setUserId(String value) {
        userId = value;
    }
}

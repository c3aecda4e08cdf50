package com.jh.live.livegroup.model;

/**
 * 视频收藏采集信息：设备、系统版本、用户、摄像头、门店、应用与起止时间
 */
public class CollectVideoMsgModel {
    private String deviceType;
    private String systemVersion;
    private String user;
    private String cameraId;
    private String storeId;
    private String appId;
    private String startTime;
    private String endTime;

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}

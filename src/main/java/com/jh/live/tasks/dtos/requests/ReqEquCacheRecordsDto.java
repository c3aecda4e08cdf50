package com.jh.live.tasks.dtos.requests;

public class ReqEquCacheRecordsDto {
    private String mac;
    private String no;
    private String startTime;
    private String endTime;
    private String storeId;
    private int playType;

    public void setMac(String value) {
        mac = value;
    }

    public void setNo(String value) {
        no = value;
    }

    public void setStartTime(String value) {
        startTime = value;
    }

    public void setEndTime(String value) {
        endTime = value;
    }

    public void setStoreId(String value) {
        storeId = value;
    }

    public void setPlayType(int value) {
        playType = value;
    }
}

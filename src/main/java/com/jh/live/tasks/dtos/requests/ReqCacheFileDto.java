package com.jh.live.tasks.dtos.requests;

public class ReqCacheFileDto {
    private int playType;
    private String mac;
    private String no;
    private String day;
    private String storeId;

    public void setPlayType(int value) {
        playType = value;
    }

    public void setMac(String value) {
        mac = value;
    }

    public void setNo(String value) {
        no = value;
    }

    public void setDay(String value) {
        day = value;
    }

    public void setStoreId(String value) {
        storeId = value;
    }
}

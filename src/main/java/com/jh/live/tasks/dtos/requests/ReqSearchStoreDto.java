package com.jh.live.tasks.dtos.requests;

public class ReqSearchStoreDto {
    private String storeName;
    private String appId;

    public void setStoreName(String value) {
        storeName = value;
    }

    public void setAppId(String value) {
        appId = value;
    }
}

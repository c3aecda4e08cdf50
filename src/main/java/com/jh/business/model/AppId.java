package com.jh.business.model;

public class AppId {
    private String AppId;

    public void setAppId(String appId) {
        AppId = appId;
    }
}

package com.jh.live.tasks.dtos.requests;

public class ReqStoreListDto {
    private String appId;
    private String userId;
    private String userName;
    private int type;

    public void setAppId(String value) {
        appId = value;
    }

    public void setUserId(String value) {
        userId = value;
    }

    public void setUserName(String value) {
        userName = value;
    }

    public void setType(int value) {
        type = value;
    }
}

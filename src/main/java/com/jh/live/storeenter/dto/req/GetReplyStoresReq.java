package com.jh.live.storeenter.dto.req;

public class GetReplyStoresReq {
    private String appId;
    private String userId;
    private int isOneLevel;
    private String levelId;

    public void setAppId(String value) {
        appId = value;
    }

    public void setUserId(String value) {
        userId = value;
    }

    public void setIsOneLevel(int value) {
        isOneLevel = value;
    }

    public void setLevelId(String value) {
        levelId = value;
    }
}

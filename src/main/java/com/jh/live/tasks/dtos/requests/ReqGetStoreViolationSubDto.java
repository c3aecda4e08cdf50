package com.jh.live.tasks.dtos.requests;

public class ReqGetStoreViolationSubDto {
    private String appId;
    private String storeId;
    private String userId;
    private String orgId;
    private int type;

    public void setAppId(String value) {
        appId = value;
    }

    public void setStoreId(String value) {
        storeId = value;
    }

    public void setUserId(String value) {
        userId = value;
    }

    public void setOrgId(String value) {
        orgId = value;
    }

    public void setType(int value) {
        type = value;
    }
}

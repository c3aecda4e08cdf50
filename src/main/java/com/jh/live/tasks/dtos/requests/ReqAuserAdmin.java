package com.jh.live.tasks.dtos.requests;

public class ReqAuserAdmin {
    private String userAccount;
    private String userName;
    private String lienceCode;
    private String storeId;
    private String userId;
    private String creditNum;
    private String appId;

    public void setUserAccount(String value) {
        userAccount = value;
    }

    public void setUserName(String value) {
        userName = value;
    }

    public void setLienceCode(String value) {
        lienceCode = value;
    }

    public void setStoreId(String value) {
        storeId = value;
    }

    public void setUserId(String value) {
        userId = value;
    }

    public void setCreditNum(String value) {
        creditNum = value;
    }

    public void setAppId(String value) {
        appId = value;
    }
}

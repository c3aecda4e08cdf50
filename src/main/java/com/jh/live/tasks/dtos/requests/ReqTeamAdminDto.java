package com.jh.live.tasks.dtos.requests;

public class ReqTeamAdminDto {
    private String storeId;
    private String userId;
    private String userAccount;

    public void setStoreId(String value) {
        storeId = value;
    }

    public void setUserId(String value) {
        userId = value;
    }

    public void setUserAccount(String value) {
        userAccount = value;
    }
}

package com.jh.live.tasks.dtos;

public class ReqCameraDatas {
    private String UserId;
    private String Account;

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setAccount(String account) {
        Account = account;
    }
}

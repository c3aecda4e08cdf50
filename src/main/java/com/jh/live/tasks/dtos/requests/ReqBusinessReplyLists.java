package com.jh.live.tasks.dtos.requests;

public class ReqBusinessReplyLists {
    private String appId;
    private String userId;

    public void setAppId(String value) {
        appId = value;
    }

    public void setUserId(String value) {
        userId = value;
    }
}

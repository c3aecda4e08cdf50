package com.jh.live.tasks.dtos.requests;

public class RequestLiveCommentDto {
    private String businessId;
    private String appId;

    public void setBusinessId(String value) {
        businessId = value;
    }

    public void setAppId(String value) {
        appId = value;
    }
}

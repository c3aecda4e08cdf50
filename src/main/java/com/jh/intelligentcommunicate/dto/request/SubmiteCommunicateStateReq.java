package com.jh.intelligentcommunicate.dto.request;

/**
 * 设置沟通状态请求：通知ID、发送者、接收者（linkId）和状态
 */
public class SubmiteCommunicateStateReq {
    private String appId;
    private String releaseId;
    private String userId;
    private String linkId;
    private String state;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setState(String state) {
        this.state = state;
    }
}

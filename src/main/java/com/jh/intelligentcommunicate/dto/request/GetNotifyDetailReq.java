package com.jh.intelligentcommunicate.dto.request;

/**
 * 获取通知详情请求：通知ID和当前账号
 */
public class GetNotifyDetailReq {
    private String releaseId;
    private String account;

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}

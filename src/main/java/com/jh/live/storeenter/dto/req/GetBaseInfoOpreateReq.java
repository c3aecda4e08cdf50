package com.jh.live.storeenter.dto.req;

public class GetBaseInfoOpreateReq {
    private String appId;
    private String userId;
    private String operateType;

    public void setAppId(String value) {
        appId = value;
    }

    public void setUserId(String value) {
        userId = value;
    }

    public void setOperateType(String value) {
        operateType = value;
    }
}

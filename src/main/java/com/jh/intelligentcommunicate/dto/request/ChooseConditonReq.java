package com.jh.intelligentcommunicate.dto.request;

/**
 * 获取筛选条件请求；areaCode 为“级别-区域”，如 2-110000
 */
public class ChooseConditonReq {
    private String appId;
    private String userId;
    private String orgId;
    private String areaCode;

    public ChooseConditonReq(String appId, String userId, String orgId, String areaCode) {
        this.appId = appId;
        this.userId = userId;
        this.orgId = orgId;
        this.areaCode = areaCode;
    }
}

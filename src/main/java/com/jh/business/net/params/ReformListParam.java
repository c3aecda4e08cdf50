package com.jh.business.net.params;

/**
 * 整改项列表请求参数：应用、用户和检查记录
 */
public class ReformListParam {
    private String AppId;
    private String UserId;
    private String InspectRecordId;

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setInspectRecordId(String inspectRecordId) {
        InspectRecordId = inspectRecordId;
    }
}

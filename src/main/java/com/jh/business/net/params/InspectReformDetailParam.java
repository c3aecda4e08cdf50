package com.jh.business.net.params;

public class InspectReformDetailParam {
    private String AppId;
    private String InspectRecordId;
    private String StoreId;
    private String OrgId;
    private String UserId;

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setInspectRecordId(String inspectRecordId) {
        InspectRecordId = inspectRecordId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}

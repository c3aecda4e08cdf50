package com.jh.precisecontrolcom.selfexamination.net.params;

/**
 * The fields that the inspection requests share: organisation, app, store and user.
 */
public class PatrolCheckBaseParam {
    protected String OrgId;
    protected String AppId;
    protected String StoreId;
    protected String UserId;

    public PatrolCheckBaseParam() {
    }

    public PatrolCheckBaseParam(String appId, String storeId, String userId) {
        this.AppId = appId;
        this.StoreId = storeId;
        this.UserId = userId;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}

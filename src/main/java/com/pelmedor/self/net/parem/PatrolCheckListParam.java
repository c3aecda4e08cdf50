package com.pelmedor.self.net.parem;

/**
 * Asks for the items that the user checks in a store's self-inspection of one type.
 */
public class PatrolCheckListParam {
    private String AppId;
    private String StoreId;
    private String UserId;
    private String SelfInspectTypeId;

    public PatrolCheckListParam() {
    }

    public PatrolCheckListParam(String appId, String storeId, String userId, String selfInspectTypeId) {
        this.AppId = appId;
        this.StoreId = storeId;
        this.UserId = userId;
        this.SelfInspectTypeId = selfInspectTypeId;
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

    public String getSelfInspectTypeId() {
        return SelfInspectTypeId;
    }

    public void setSelfInspectTypeId(String selfInspectTypeId) {
        SelfInspectTypeId = selfInspectTypeId;
    }
}

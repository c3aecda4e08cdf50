package com.pelmedor.self.net.parem;

/**
 * Asks about a store's self-inspection for the user: its settings, or whether today's is done.
 */
public class PatrolCheckBaseParam {
    private String AppId;
    private String StoreId;
    private String UserId;

    public PatrolCheckBaseParam() {
    }

    public PatrolCheckBaseParam(String appId, String storeId, String userId) {
        this.AppId = appId;
        this.StoreId = storeId;
        this.UserId = userId;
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

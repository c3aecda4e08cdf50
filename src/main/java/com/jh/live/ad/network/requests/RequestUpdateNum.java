package com.jh.live.ad.network.requests;

/**
 * Counts one more play of a store's device, live or recorded, for an app and user.
 */
public class RequestUpdateNum {
    private String AppId;
    private String UserId;
    private boolean IsLive;
    private String StoreId;
    private String SN;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public boolean isLive() {
        return IsLive;
    }

    public void setLive(boolean live) {
        IsLive = live;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }
}

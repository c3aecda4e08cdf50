package com.jh.live.ad.network.requests;

/**
 * Counts one more concurrent viewer of an app's live devices.
 */
public class RequestAppConcurrencyNum {
    private String AppId;
    private String UserId;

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
}

package com.pelmedor.self.net.parem;

/**
 * Asks for the stores that the user (by id and login code) may self-inspect.
 */
public class StoreCheckIdentityParam {
    private String AppId;
    private String UserId;
    private String UserCode;

    public StoreCheckIdentityParam() {
    }

    public StoreCheckIdentityParam(String appId, String userId, String userCode) {
        this.AppId = appId;
        this.UserId = userId;
        this.UserCode = userCode;
    }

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

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }
}

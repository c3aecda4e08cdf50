package com.jh.business.net.params;

/**
 * 用户门店请求参数：应用、用户和登录账号
 */
public class StoreCheckIdentityParam {
    private String AppId;
    private String UserId;
    private String LoginAccount;

    public StoreCheckIdentityParam(String appId, String userId, String loginAccount) {
        AppId = appId;
        UserId = userId;
        LoginAccount = loginAccount;
    }
}

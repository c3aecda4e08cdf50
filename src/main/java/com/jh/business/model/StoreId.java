package com.jh.business.model;

/**
 * 请求参数：应用和用户
 */
public class StoreId {
    private String AppId;
    private String UserId;

    public StoreId(String appId, String userId) {
        AppId = appId;
        UserId = userId;
    }
}

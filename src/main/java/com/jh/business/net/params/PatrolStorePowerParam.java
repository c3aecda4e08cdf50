package com.jh.business.net.params;

/**
 * 门店权限请求参数：应用、门店和用户
 */
public class PatrolStorePowerParam {
    private String AppId;
    private String StoreId;
    private String UserId;

    public PatrolStorePowerParam(String appId, String storeId, String userId) {
        AppId = appId;
        StoreId = storeId;
        UserId = userId;
    }
}

package com.jh.amapcomponent.supermap.mode.requset;

/**
 * Asks for the details of one store on the map, as seen by the given role.
 */
public class MapSingleDetailRequest {
    private String StoreId;
    private String AppId;
    private String UserId;
    private int RoleCode;

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setRoleCode(int roleCode) {
        RoleCode = roleCode;
    }
}

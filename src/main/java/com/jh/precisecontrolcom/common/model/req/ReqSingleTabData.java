/*
 * Request for one tab's data, holding an int role code, an app id, a store id and a user id, each
 * with a plain accessor pair.
 */
package com.jh.precisecontrolcom.common.model.req;

public class ReqSingleTabData {
    /**
     * Primitive int, so it reads 0 until setRoleCode is called.
     */
    private int    RoleCode;
    private String AppId;
    /**
     * Strings start as null and are stored with no checks.
     */
    private String StoreId;
    private String UserId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getRoleCode() {
        return RoleCode;
    }

    public void setRoleCode(int roleCode) {
        RoleCode = roleCode;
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
}

/*
 * Parameters for one tab's data: a user, a numeric role code, an app and a store. It stands alone
 * rather than extending MapBaseRequest.
 */
package com.jh.amapcomponent.supermap.mode.requset;

public class ReqSingleTabData {

    private String UserId;
    /**
     * RoleCode is an int, so when unset it reads as 0.
     */
    private int RoleCode;
    private String AppId;
    private String StoreId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public int getRoleCode() {
        return RoleCode;
    }

    public void setRoleCode(int RoleCode) {
        this.RoleCode = RoleCode;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String StoreId) {
        this.StoreId = StoreId;
    }
}

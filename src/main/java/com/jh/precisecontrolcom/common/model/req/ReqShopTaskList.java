/*
 * Request body for a shop's task list. It holds the store id plus the caller's org, app and user
 * ids, client type, role type and role id; unlike ReqPatrolTaskList, it carries no list of role
 * entries.
 */
package com.jh.precisecontrolcom.common.model.req;

public class ReqShopTaskList {

    private String        StoreId;
    private String        OrgId;
    private String        AppId;
    private String        UserId;
    /**
     * Primitive ints, so ClientType and RoleType read 0 until their setters are called.
     */
    private int           ClientType;
    private int           RoleType;
    private String        RoleId;


    /**
     * The parameter has the same name as the field, so this. is needed; without it the field would
     * stay null.
     */
    public void setStoreId(String StoreId) {
        this.StoreId = StoreId;
    }

    public String getStoreId() {
        return StoreId;
    }


    public void setOrgId(String OrgId) {
        this.OrgId = OrgId;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setClientType(int ClientType) {
        this.ClientType = ClientType;
    }

    public int getClientType() {
        return ClientType;
    }

    public void setRoleType(int RoleType) {
        this.RoleType = RoleType;
    }

    public int getRoleType() {
        return RoleType;
    }

    public void setRoleId(String RoleId) {
        this.RoleId = RoleId;
    }

    public String getRoleId() {
        return RoleId;
    }
}

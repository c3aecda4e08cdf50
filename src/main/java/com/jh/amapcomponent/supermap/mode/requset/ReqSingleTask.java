/*
 * Parameters for the tasks of one store: the store, a process type and map type, and the caller's
 * organization, app, user, client type and role type. Unlike the map requests, it declares UserId
 * and AppId itself, so setDefeatData cannot fill them and each must be set directly.
 */
package com.jh.amapcomponent.supermap.mode.requset;

public class ReqSingleTask {
    private String StoreId;
    /**
     * All four int fields default to 0 when not set, which reads the same as an explicit 0.
     */
    private int ProcessType;
    private int MapType;
    private String OrgId;
    private String AppId;
    private String UserId;
    private int ClientType;
    private int RoleType;

    public void setStoreId(String StoreId) {
        this.StoreId = StoreId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setProcessType(int ProcessType) {
        this.ProcessType = ProcessType;
    }

    public int getProcessType() {
        return ProcessType;
    }

    public void setMapType(int MapType) {
        this.MapType = MapType;
    }

    public int getMapType() {
        return MapType;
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

}

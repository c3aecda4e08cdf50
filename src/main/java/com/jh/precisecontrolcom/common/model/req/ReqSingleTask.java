/*
 * Request for a single store task. It holds the store id, an int process type and map type, and
 * the caller's org, app and user ids, client type and role type; it has no role id field.
 */
package com.jh.precisecontrolcom.common.model.req;

public class ReqSingleTask {

    private String        StoreId;
    /**
     * ProcessType and MapType accept any int with no check, and both read 0 until set.
     */
    private int           ProcessType;
    private int           MapType;
    private String        OrgId;
    private String        AppId;
    private String        UserId;
    /**
     * ClientType and RoleType also default to 0 when their setters are not called.
     */
    private int           ClientType;
    private int           RoleType;

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field.
     */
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

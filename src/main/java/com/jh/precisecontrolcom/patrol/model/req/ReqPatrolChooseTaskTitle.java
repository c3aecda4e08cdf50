/*
 * Carries a request that mixes four string ids with four int fields: ProcessType, Type, clientType
 * and roleType. Each int defaults to 0 when unset. Only the implicit no-argument constructor
 * exists, so values arrive through the setters.
 */
package com.jh.precisecontrolcom.patrol.model.req;

public class ReqPatrolChooseTaskTitle {

    private String StoreId;

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    private String StoreTypeId;

    public String getStoreTypeId() {
        return StoreTypeId;
    }

    public void setStoreTypeId(String StoreTypeId) {
        this.StoreTypeId = StoreTypeId;
    }

    private int ProcessType;

    public int getProcessType() {
        return ProcessType;
    }

    public void setProcessType(int ProcessType) {
        this.ProcessType = ProcessType;
    }

    /**
     * Type is a bare int with no bounds check, so any value set is returned unchanged.
     */
    private int Type;

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    private String AppId;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    private String UserId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    private String OrgId;

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String OrgId) {
        this.OrgId = OrgId;
    }

    /**
     * clientType and roleType are lower camel case, unlike the other fields, yet their accessors
     * give the same bean names. clientType is an int here but a String in ReqExamine,
     * ReqInspectDetail and ReqPatrolTask.
     */
    private int clientType;

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    private int roleType;

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }
}

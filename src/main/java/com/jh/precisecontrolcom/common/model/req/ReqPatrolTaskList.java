/*
 * Request body for a store's patrol task list. It holds the store id, the caller's role entries
 * from ResGetRole.Datas, and the org, app and user ids, client type, role type and role id.
 */
package com.jh.precisecontrolcom.common.model.req;

import com.jh.precisecontrolcom.common.model.res.ResGetRole;

import java.util.List;

public class ReqPatrolTaskList {

    private String                 StoreId;
    /**
     * Held by reference, so edits to the passed list after setRoleInfoList show up through
     * getRoleInfoList.
     */
    private List<ResGetRole.Datas> RoleInfoList;
    private String                 OrgId;
    private String                 AppId;
    private String                 UserId;
    /**
     * ClientType and RoleType read 0 until their setters are called.
     */
    private int                    ClientType;
    private int                    RoleType;
    private String                 RoleId;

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

    public List<ResGetRole.Datas> getRoleInfoList() {
        return RoleInfoList;
    }

    /**
     * Here the parameter name is lower-case, so the assignment reaches the field without this.
     */
    public void setRoleInfoList(List<ResGetRole.Datas> roleInfoList) {
        RoleInfoList = roleInfoList;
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

/*
 * Request for checking a login against a map category, carrying the caller's organization, client
 * type and role alongside the user and app ids inherited from MapBaseRequest.
 */
package com.jh.amapcomponent.supermap.mode.requset;

public class CheckLoginRequest extends MapBaseRequest {
    /**
     * Like the other string fields, MapCategoryId stays null until set, while the two int fields
     * default to 0.
     */
    private String MapCategoryId;
    /**
     * 组织ID
     */
    private String OrgId;

    /**
     * 客户端类型
     */
    private int ClientType;
    /**
     * 角色类型
     */
    private int RoleType;

    /**
     * 角色Id
     */
    private String RoleId;


    public String getMapCategoryId() {
        return MapCategoryId;
    }

    public void setMapCategoryId(String mapCategoryId) {
        MapCategoryId = mapCategoryId;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public int getClientType() {
        return ClientType;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }

    public int getRoleType() {
        return RoleType;
    }

    public void setRoleType(int roleType) {
        RoleType = roleType;
    }

    public String getRoleId() {
        return RoleId;
    }

    public void setRoleId(String roleId) {
        RoleId = roleId;
    }
}

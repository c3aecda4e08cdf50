/*
 * Request body for a paged list of images for one store. PageNo and PageSize pick the page,
 * StoreId names the store, and the remaining ids and role fields describe the caller.
 */
package com.jh.precisecontrolcom.common.model.req;

/**
 * 获取店铺图片列表 请求数据
 *
 */
public class ReqGetPatrolImgList {

    /**
     * The code fixes no starting page number and no bounds. Both ints read 0 until set, and
     * negative values are stored as given.
     */
    private int PageNo;
    private int    PageSize;
    /**
     * Null until setStoreId is called; no format check is made.
     */
    private String StoreId;
    private String OrgId;
    private String AppId;
    private String UserId;
    /**
     * ClientType and RoleType are plain ints that read 0 until set.
     */
    private int    ClientType;
    private int    RoleType;
    /**
     * RoleId is a string kept apart from the int RoleType, and the two are never cross-checked.
     */
    private String RoleId;

    public void setPageNo(int pageNo) {
        this.PageNo = pageNo;
    }

    public int getPageNo() {
        return PageNo;
    }

    public void setPageSize(int pageSize) {
        this.PageSize = pageSize;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setStoreId(String storeId) {
        this.StoreId = storeId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setOrgId(String orgId) {
        this.OrgId = orgId;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setAppId(String appId) {
        this.AppId = appId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setClientType(int clientType) {
        this.ClientType = clientType;
    }

    public int getClientType() {
        return ClientType;
    }

    public void setRoleType(int roleType) {
        this.RoleType = roleType;
    }

    public int getRoleType() {
        return RoleType;
    }

    public void setRoleId(String roleId) {
        this.RoleId = roleId;
    }

    public String getRoleId() {
        return RoleId;
    }

}

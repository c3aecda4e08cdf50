/*
 * Request body for a close-store application. It holds an int Status, a free-text Remark, photos
 * packed into one String, the target StoreId, and the caller's role entries and ids.
 */
package com.jh.precisecontrolcom.common.model.req;

import com.jh.precisecontrolcom.common.model.res.ResGetRole;

import java.util.List;

/**
 * @description 关店申请  请求数据
 *
 */
public class ReqSaveStoreState {
    /**
     * No allowed values are defined here; any int is stored, and 0 is read until setStatus is
     * called.
     */
    private int Status;

    /**
     * Free text stored as passed; null means no remark was set.
     */
    private String Remark;

    /**
     * A single String rather than a list, so several photos have to be combined into one value
     * before setPhotos. This class does no joining or splitting.
     */
    private String Photos;

    private String StoreId;

    /**
     * The role entry list is held by reference and is null unless set.
     */
    private List<ResGetRole.Datas> RoleInfoList;

    private String OrgId;

    private String AppId;

    private String UserId;

    /**
     * ClientType and RoleType are primitive ints that read 0 until set.
     */
    private int ClientType;

    private int RoleType;

    /**
     * RoleId is a string separate from the int RoleType; no check ties the two together.
     */
    private String RoleId;

    public void setStatus(int status) {
        Status = status;
    }

    public int getStatus() {
        return Status;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getRemark() {
        return Remark;
    }

    public void setPhotos(String photos) {
        Photos = photos;
    }

    public String getPhotos() {
        return Photos;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setRoleInfoList(List<ResGetRole.Datas> roleInfoList) {
        RoleInfoList = roleInfoList;
    }

    public List<ResGetRole.Datas> getRoleInfoList() {
        return RoleInfoList;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }

    public int getClientType() {
        return ClientType;
    }

    public void setRoleType(int roleType) {
        RoleType = roleType;
    }

    public int getRoleType() {
        return RoleType;
    }

    public void setRoleId(String roleId) {
        RoleId = roleId;
    }

    public String getRoleId() {
        return RoleId;
    }
}

/*
 * Gathers the parameters for a paged reform-management list request: page index and size, org, app
 * and user ids, a just-me flag, reform-state and store-id lists, and a handle type. The two lists
 * have setters only, so they can be filled but not read back through this class.
 */
package com.jh.precisecontrolcom.selfexamination.model.req;

import java.util.List;

/**
 * 整改管理列表信息参数
 */
public class ReqRefromManager {

    /**
     * PageIndex 页码
     * PageSize 每页条数
     */
    private int PageIndex;
    /**
     * PageIndex and PageSize are ints that read 0 until set, and their setters accept any value,
     * including zero or negatives.
     */
    private int PageSize;

    /**
     * 租户id
     */
    private String OrgId;
    /**
     * appId
     */
    private String AppId;
    /**
     * 当前登录人的ID
     */
    private String UserId;
    private boolean JustMe;
    /**
     * ReformStateList : ["STATE0","STATE1","STATE2","STATE3","STATE4"]
     */
    private List<String> ReformStateList;
    /**
     * StoreIdList : []
     */

    private List<String> StoreIdList;

    /**
     * HandleType and UserId start null, and nothing here rejects a null value passed to their
     * setters.
     */
    private String HandleType;

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Both list setters keep the caller's list by reference, so later changes to that list show up
     * in this request.
     */
    public void setStoreIdList(List<String> storeIdList) {
        StoreIdList = storeIdList;
    }

    public void setReformStateList(List<String> reformStateList) {
        ReformStateList = reformStateList;
    }

    public void setJustMe(boolean justMe) {
        JustMe = justMe;
    }

    public boolean isJustMe() {
        return JustMe;
    }

    public String getHandleType() {
        return HandleType;
    }

    public void setHandleType(String handleType) {
        HandleType = handleType;
    }
}

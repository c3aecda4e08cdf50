/*
 * Collects the values of a detail request: strings for ids, date text and client type, an int
 * DetailType and a boolean IsShowAll. No constructor is declared, so instances start with null
 * strings, DetailType 0 and IsShowAll false until the setters run.
 */
package com.jh.precisecontrolcom.patrol.model.req;

public class ReqInspectDetail {

    private String SubTaskId;

    public String getSubTaskId() {
        return SubTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        SubTaskId = subTaskId;
    }

    /**
     * DetailType is a primitive int, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int DetailType;

    public int getDetailType() {
        return DetailType;
    }

    public void setDetailType(int detailType) {
        DetailType = detailType;
    }

    private String TaskId;

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String TaskId) {
        this.TaskId = TaskId;
    }

    private String ClassificationId;

    public String getClassificationId() {
        return ClassificationId;
    }

    public void setClassificationId(String ClassificationId) {
        this.ClassificationId = ClassificationId;
    }

    private String TaskDate;

    public String getTaskDate() {
        return TaskDate;
    }

    public void setTaskDate(String TaskDate) {
        this.TaskDate = TaskDate;
    }

    private boolean IsShowAll;

    /**
     * Under bean naming, the getter isIsShowAll and the setter setIsShowAll both map to a property
     * called isShowAll. Renaming only one of them would split the pair.
     */
    public boolean isIsShowAll() {
        return IsShowAll;
    }

    public void setIsShowAll(boolean IsShowAll) {
        this.IsShowAll = IsShowAll;
    }

    private String StoreId;

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String StoreId) {
        this.StoreId = StoreId;
    }

    private String OrgId;

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String OrgId) {
        this.OrgId = OrgId;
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

    private String ClientType;

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String ClientType) {
        this.ClientType = ClientType;
    }
}

/*
 * Request holder for a task name list query. It carries the app, user and organization ids plus a
 * store id and a task date, each passed through its accessor unchanged.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

public class TaskNameLIstParam {

    private String AppId;//应用ID
    private String UserId;//登录用户ID
    private String OrgId;//组织ID
    private String StoreId;


    /**
     * The date is held as a string, so its format is whatever the caller supplies, and nothing
     * here parses or checks it.
     */
    private String TaskDate;

    public String getTaskDate() {
        return TaskDate;
    }

    public void setTaskDate(String TaskDate) {
        this.TaskDate = TaskDate;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String StoreId) {
        this.StoreId = StoreId;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String OrgId) {
        this.OrgId = OrgId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

}

/*
 * Holds the parameters for a paged task-management request: app, user and org ids as strings, and
 * page number, page size, publish type and task status as ints, each with a getter and setter.
 */
package com.jh.precisecontrolcom.selfexamination.model.req;

/**
 * 任务管理参数
 */
public class ReqTaskManger {


    /**
     * AppId : string
     * UserId : string
     * OrgId : string
     * PageNo : 0
     * PageSize : 0
     * PublishType : 0
     * TaskStatus : 0
     */

    private String AppId;
    private String UserId;
    private String OrgId;
    /**
     * The int fields default to 0, the same value the doc comment shows for each, so an unset page
     * number, size, publish type or task status reads back as 0.
     */
    private int PageNo;
    private int PageSize;
    /**
     * The setters for PublishType and TaskStatus accept any int, including negatives, with no
     * range check.
     */
    private int PublishType;
    private int TaskStatus;

    public int getTaskStatus() {
        return TaskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        TaskStatus = taskStatus;
    }

    public int getPublishType() {
        return PublishType;
    }

    public void setPublishType(int publishType) {
        PublishType = publishType;
    }

    public int getPageNo() {
        return PageNo;
    }

    public void setPageNo(int pageNo) {
        PageNo = pageNo;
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
}

package com.jh.precisecontrolcom.randomexamine.dto.req;

/**
 * Request for one page of the user's patrol tasks; PageIndex starts at 1, General is 1 or 0 by role.
 */
public class ReqWorkList {

    private int General;
    private String TaskId;
    private int State;
    private int PageIndex;
    private int PageSize;
    private String UserId;

    public int getGeneral() {
        return General;
    }

    public void setGeneral(int General) {
        this.General = General;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String TaskId) {
        this.TaskId = TaskId;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}

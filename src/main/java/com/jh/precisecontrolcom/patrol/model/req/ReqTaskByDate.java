/*
 * Carries three strings (store, dateTime and task), set through the three-argument constructor or
 * through the setters after the no-argument one.
 */
package com.jh.precisecontrolcom.patrol.model.req;

public class ReqTaskByDate {
    private String StoreId;
    private String dateTime;
    private String TaskId;

    public ReqTaskByDate() {
    }

    /**
     * Unlike ReqCalenderSubTaskByDate there is no AppId, so the arguments are store, dateTime and
     * task, in that order.
     */
    public ReqTaskByDate(String storeId, String dateTime, String taskId) {
        StoreId = storeId;
        this.dateTime = dateTime;
        TaskId = taskId;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}

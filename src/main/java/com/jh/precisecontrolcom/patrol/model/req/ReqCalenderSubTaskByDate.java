/*
 * Carries four string request values (store, dateTime, task and app), set through the
 * four-argument constructor or one at a time after the no-argument constructor.
 */
package com.jh.precisecontrolcom.patrol.model.req;

public class ReqCalenderSubTaskByDate {
    private String StoreId;
    private String dateTime;
    private String TaskId;
    private String AppId;

    public ReqCalenderSubTaskByDate() {
    }

    public ReqCalenderSubTaskByDate(String storeId, String dateTime, String taskId, String appId) {
        StoreId = storeId;
        // dateTime is the only lower-camel-case field, so it needs this. to tell the field from
        // the parameter, whereas the capitalised fields are assigned bare.
        this.dateTime = dateTime;
        TaskId = taskId;
        AppId = appId;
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

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }
}

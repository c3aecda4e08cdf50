/*
 * Holds the values of one notice request: string ids plus three int fields, NoticeEventEnum,
 * InspectionType and IsSubTask. Each int defaults to 0 when not set.
 */
package com.jh.precisecontrolcom.patrol.model.req;

public class ReqInspectNotice {

    private String ClassficationId;

    public String getClassficationId() {
        return ClassficationId;
    }

    public void setClassficationId(String classficationId) {
        ClassficationId = classficationId;
    }

    public int getNoticeEventEnum() {
        return NoticeEventEnum;
    }

    public void setNoticeEventEnum(int NoticeEventEnum) {
        this.NoticeEventEnum = NoticeEventEnum;
    }

    /**
     * NoticeEventEnum is a plain int, not an enum type, so any int value is accepted; this class
     * defines no meaning for the numbers.
     */
    private int NoticeEventEnum;

    private int InspectionType;

    public int getInspectionType() {
        return InspectionType;
    }

    public void setInspectionType(int InspectionType) {
        this.InspectionType = InspectionType;
    }

    private String TaskId;

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String TaskId) {
        this.TaskId = TaskId;
    }

    private String StoreId;

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String StoreId) {
        this.StoreId = StoreId;
    }

    private String FromUserId;

    public String getFromUserId() {
        return FromUserId;
    }

    public void setFromUserId(String FromUserId) {
        this.FromUserId = FromUserId;
    }

    /**
     * IsSubTask is an int rather than a boolean, so callers pass numbers and nothing restricts it
     * to two values.
     */
    private int IsSubTask;

    public int getIsSubTask() {
        return IsSubTask;
    }

    public void setIsSubTask(int IsSubTask) {
        this.IsSubTask = IsSubTask;
    }

    private String AppId;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }
}

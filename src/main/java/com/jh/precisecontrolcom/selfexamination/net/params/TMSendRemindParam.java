/*
 * Holds the values of a reminder request as strings: event type, inspection type, store, sending
 * user, sub-task marker, app and task. Each is stored and returned without checks.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

public class TMSendRemindParam {
    /**
     * noticeEventEnum : 提醒事件类型
     * inspectionType : 检查类型
     * storeId : 门店id
     * fromUserId : 操作人员id
     * isSubTask : 是否为子任务提醒
     * appId : 应用id
     * taskId : 任务id
     */

    private String NoticeEventEnum;

    /**
     * Every field starts null until its setter runs.
     */
    private String InspectionType;
    private String StoreId;
    private String FromUserId;
    /**
     * The sub-task marker is a String, not a boolean, so any text, including null, can be set.
     * This class gives no meaning to its values.
     */
    private String IsSubTask;
    private String AppId;
    private String TaskId;

    public String getNoticeEventEnum() {
        return NoticeEventEnum;
    }

    public void setNoticeEventEnum(String noticeEventEnum) {
        NoticeEventEnum = noticeEventEnum;
    }

    public String getInspectionType() {
        return InspectionType;
    }

    public void setInspectionType(String inspectionType) {
        InspectionType = inspectionType;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getFromUserId() {
        return FromUserId;
    }

    public void setFromUserId(String fromUserId) {
        FromUserId = fromUserId;
    }

    public String getIsSubTask() {
        return IsSubTask;
    }

    public void setIsSubTask(String isSubTask) {
        IsSubTask = isSubTask;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }
}

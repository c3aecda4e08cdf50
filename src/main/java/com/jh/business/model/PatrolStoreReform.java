/*
 * Holds one store's inspection and rectification record as plain text fields: what was found, the
 * rectification deadline, and the later completion and re-check details. Every value is a String
 * that the setters store unchanged, including dates, remaining time and status, so any parsing,
 * validation or date arithmetic happens outside this class. The fields fall into three groups: the
 * inspection fields, then the completion fields, then the re-check fields. Nothing here ties a
 * group to RecordStatus, so the caller decides which groups get filled.
 */
package com.jh.business.model;

public class PatrolStoreReform {
    /**
     * InspectRecordId : 检查记录Id
     * ReformTaskId : 整改任务Id
     * StoreId : 门店Id
     * StoreName : 门店名称
     * Location : 门店地址
     * InspectResult : 检查结果内容
     * InspectDate : 检查日期
     * InspectUserName : 检查人
     * RecordStatus : 记录状态 NotReform(待整改)UnderRectification(待复查)AlreadyReform(已整改)
     * Deadline : 整改期限
     * RemainingTime : 剩余时间
     */

    private String Id;
    /**
     * Field names start with a capital letter while the accessors follow bean naming (getColor),
     * so a mapper that reads fields sees Color and one that reads getters sees color; rename both
     * together.
     */
    private String Color;
    private String Location;
    private String StoreName;
    private String InspectRecordId;
    private String ReformTaskId;
    private String StoreId;
    private String InspectResult;
    private String InspectDate;
    private String InspectUserName;
    /**
     * The status text is kept exactly as received; nothing limits it to the three values listed
     * above, so any other string is stored and returned as is.
     */
    private String RecordStatus;
    /**
     * Deadline and RemainingTime are separate strings, and nothing here works out the remaining
     * time from the deadline, so whoever fills one must keep the other in step.
     */
    private String Deadline;
    private String RemainingTime;
    /*已整改属性*/
    private String ProcessResult;
    private String ExecuteDate; // 整改完成时间
    /*复查属性*/
    private String EnforceDate;
    /**
     * EnforceDate, EnforceUserName and EnforceResult describe the re-check and are kept apart from
     * InspectDate and InspectUserName, which describe the original inspection.
     */
    private String EnforceUserName;
    private String EnforceResult;
    /**
     * ReformStatus is a separate field from RecordStatus; setting one does not change the other.
     */
    private String ReformStatus;
    private String ReformDate;
    private String ReformType;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getEnforceResult() {
        return EnforceResult;
    }

    public void setEnforceResult(String enforceResult) {
        EnforceResult = enforceResult;
    }

    public String getDeadline() {
        return Deadline;
    }

    public void setDeadline(String deadline) {
        Deadline = deadline;
    }

    public String getEnforceDate() {
        return EnforceDate;
    }

    public void setEnforceDate(String enforceDate) {
        EnforceDate = enforceDate;
    }

    public String getEnforceUserName() {
        return EnforceUserName;
    }

    public void setEnforceUserName(String enforceUserName) {
        EnforceUserName = enforceUserName;
    }

    public String getInspectDate() {
        return InspectDate;
    }

    public void setInspectDate(String inspectDate) {
        InspectDate = inspectDate;
    }

    public String getInspectRecordId() {
        return InspectRecordId;
    }

    public void setInspectRecordId(String inspectRecordId) {
        InspectRecordId = inspectRecordId;
    }

    public String getInspectResult() {
        return InspectResult;
    }

    public void setInspectResult(String inspectResult) {
        InspectResult = inspectResult;
    }

    public String getInspectUserName() {
        return InspectUserName;
    }

    public void setInspectUserName(String inspectUserName) {
        InspectUserName = inspectUserName;
    }

    public String getRecordStatus() {
        return RecordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        RecordStatus = recordStatus;
    }

    public String getReformDate() {
        return ReformDate;
    }

    public void setReformDate(String reformDate) {
        ReformDate = reformDate;
    }

    public String getReformStatus() {
        return ReformStatus;
    }

    public void setReformStatus(String reformStatus) {
        ReformStatus = reformStatus;
    }

    public String getReformTaskId() {
        return ReformTaskId;
    }

    public void setReformTaskId(String reformTaskId) {
        ReformTaskId = reformTaskId;
    }

    public String getReformType() {
        return ReformType;
    }

    public void setReformType(String reformType) {
        ReformType = reformType;
    }

    public String getRemainingTime() {
        return RemainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        RemainingTime = remainingTime;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getProcessResult() {
        return ProcessResult;
    }

    public void setProcessResult(String processResult) {
        ProcessResult = processResult;
    }

    public String getExecuteDate() {
        return ExecuteDate;
    }

    public void setExecuteDate(String executeDate) {
        ExecuteDate = executeDate;
    }
}

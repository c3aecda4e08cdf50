/*
 * Holds one store's inspection and reform entry as strings: the record ids, the people, the
 * inspection and enforcement results, the reform type and statuses, and several time fields. Each
 * getter returns its field and each setter replaces it without parsing or checks. The formats
 * listed below are therefore expectations only, and readers must handle values that do not follow
 * them. The fields overlap those of PatrolInspectEnforce and add Id, Deadline, ReformDate,
 * ProcessResult and ExecuteDate.
 */
package com.jh.precisecontrolcom.patrol.model;

/**
 * 稽查结果以及处理结果列表
 *
 *
 */
public class PatrolStoreReform {

    /**
     * Id:巡店稽查记录表id
     * Color: 颜色(Red,Blue,Green)
     * StoreId: 门店Id
     * StoreName:门店名称
     * Location: 所在位置
     * InspectDate:稽查日期
     * EnforceDate: 执行日期
     * InspectResult:稽查结果
     * EnforceResult:执行结果
     * InspectUserName:稽查人
     * EnforceUserName: 执行人
     * ReformType: 整改类型（SpotReform：现场整改，InputReform：录入整改，AuditReform：稽查整改）
     * ReformStatus:整改状态(Unchecked,CheckedQualified,CheckedUnQualified)
     * RecordStatus:现场稽查状态（NotEnforce:未处理 ，Enforced:已整改，Finished:办结）
     * RemainingTime: 整改剩余时间
     * Deadline：未整改时间（yyyy-MM-dd|yyyy-MM-dd）
     * ReformDate：整改时间(yyyy-MM-dd HH:mm:ss)
     * ProcessResult整改状态(Unchecked,CheckedQualified,CheckedUnQualified)
     * ReformTaskId整改信息 id
     */

    private String Location;
    private String StoreName;
    /**
     * Both Id and InspectRecordId are kept, and the list above describes Id as the record id.
     * Nothing here keeps the two in sync.
     */
    private String Id;
    private String Color;
    private String EnforceResult;
    /**
     * Packs two dates into one string joined by '|', so a reader splits on '|' and should expect
     * two parts.
     */
    private String Deadline;
    private String EnforceDate;
    private String EnforceUserName;
    private String InspectDate;
    private String InspectRecordId;
    private String InspectResult;
    private String InspectUserName;
    private String RecordStatus;
    /**
     * Carries a time of day as well, unlike the date-only parts of Deadline.
     */
    private String ReformDate;
    private String ReformStatus;
    private String ReformTaskId;
    private String ReformType;
    private String RemainingTime;
    private String StoreId;
    /**
     * Described with the same value set as ReformStatus, but the two are separate fields, each set
     * on its own.
     */
    private String ProcessResult;
    /**
     * Not in the list above; kept as a plain string like the rest.
     */
    private String ExecuteDate;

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

    /**
     * There is no format check, so a value without '|' or with more than one '|' is stored as is.
     */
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

    /**
     * Accepts any text. String comparison is case-sensitive, so checks must use the exact
     * spelling, such as CheckedUnQualified.
     */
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

    /**
     * Stored as text, so any arithmetic on the remaining time must parse it first.
     */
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

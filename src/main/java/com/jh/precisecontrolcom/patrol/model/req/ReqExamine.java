/*
 * Holds seven string request values with plain accessors. No constructor is declared, so the
 * implicit no-argument one is used and every field begins null.
 */
package com.jh.precisecontrolcom.patrol.model.req;

public class ReqExamine {

    private String StoreId;

    public String getStoreId() {
        return StoreId;
    }

    /**
     * Here the parameter has the same name as the field, so this. is required; dropping it would
     * assign the parameter to itself and leave the field null.
     */
    public void setStoreId(String StoreId) {
        this.StoreId = StoreId;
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

    /**
     * ClientType is a String here, while ReqPatrolChooseTaskTitle holds its client type as an int.
     */
    private String ClientType;

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String ClientType) {
        this.ClientType = ClientType;
    }
}

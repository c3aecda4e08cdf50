/*
 * Request parameter for fetching a check's option list; it adds sub-task and record ids to the
 * fields inherited from PatrolCheckBaseParam.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

public class PatrolCheckGetOptionListParam extends PatrolCheckBaseParam {
    private String SubTaskId;
    private String RecordId;


    public PatrolCheckGetOptionListParam() {
    }

    /**
     * Fills OrgId from ParamUtils.getOrgId(), which the empty constructor does not. The
     * TaskStoreId argument is stored in SubTaskId.
     */
    public PatrolCheckGetOptionListParam(String appId, String storeId, String userId, String TaskStoreId, String RecordId) {
        this.OrgId = ParamUtils.getOrgId();
        AppId = appId;
        StoreId = storeId;
        UserId = userId;
        this.SubTaskId = TaskStoreId;
        this.RecordId = RecordId;
    }

    public String getRecordId() {
        return RecordId;
    }

    public void setRecordId(String recordId) {
        RecordId = recordId;
    }

    public String getSubTaskId() {
        return SubTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        SubTaskId = subTaskId;
    }

    /**
     * Alias for SubTaskId: both getter pairs use the same field, so setting either changes both.
     */
    public String getTaskStoreId() {
        return SubTaskId;
    }

    public void setTaskStoreId(String taskStoreId) {
        SubTaskId = taskStoreId;
    }
}

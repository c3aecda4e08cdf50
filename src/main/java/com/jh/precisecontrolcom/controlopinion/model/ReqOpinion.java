/*
 * Request body for the opinion query and the enforce-result update. Only the fields each caller
 * sets carry values. The query sets the sub-task and inspect record IDs, while the enforce-result
 * update sets EnforceResultId and leaves SubTaskId null.
 */
package com.jh.precisecontrolcom.controlopinion.model;

public class ReqOpinion{
    private String EnforceResultId;
    private String SubTaskId;
    private String InspectRecordId;
    private String AppId;
    private String OrgId;
    private String UserId;
    private String RectifiyType;

    public ReqOpinion() {

    }
    /**
     * Takes the session identity plus a sub-task ID, which may be null, as in
     * ControlOpinionModel.updateEnforceResult.
     */
    public ReqOpinion(String AppId,
                      String OrgId,
                      String UserId,String SubTaskId  ) {
         this.AppId = AppId;
        this.OrgId = OrgId;
        this.UserId = UserId;
        this.SubTaskId=SubTaskId;
     }



    /**
     * Set only by the enforce-result update; the opinion query leaves it null.
     */
    public String getEnforceResultId() {
        return EnforceResultId;
    }

    public void setEnforceResultId(String enforceResultId) {
        EnforceResultId = enforceResultId;
    }

    public String getInspectRecordId() {
        return InspectRecordId;
    }

    public void setInspectRecordId(String inspectRecordId) {
        InspectRecordId = inspectRecordId;
    }

    public String getRectifiyType() {
        return RectifiyType;
    }

    public void setRectifiyType(String rectifiyType) {
        RectifiyType = rectifiyType;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getSubTaskId() {
        return SubTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        SubTaskId = subTaskId;
    }
}

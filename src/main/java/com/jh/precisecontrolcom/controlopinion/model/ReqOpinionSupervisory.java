/*
 * Request body for the publicity step after an opinion is saved. It has the same fields as
 * ReqOpinion except that SubTaskId is a list. ControlOpinionModel sets the session identity and a
 * one-element sub-task list, and leaves the other fields null.
 */
package com.jh.precisecontrolcom.controlopinion.model;

import java.util.List;

public class ReqOpinionSupervisory {
    private String EnforceResultId;
    private List<String> SubTaskId;
    private String InspectRecordId;
    private String AppId;
    private String OrgId;
    private String UserId;
    private String RectifiyType;

    public ReqOpinionSupervisory() {
    }
    /**
     * Leaves SubTaskId null, so callers set it afterwards with setSubTaskId.
     */
    public ReqOpinionSupervisory(String AppId,
                      String OrgId,
                      String UserId ) {
         this.AppId = AppId;
        this.OrgId = OrgId;
        this.UserId = UserId;
    }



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

    public List<String> getSubTaskId() {
        return  SubTaskId;
    }

    /**
     * ControlOpinionModel passes a new list holding the stored opinion's single SubTaskId, which
     * may itself be null.
     */
    public void setSubTaskId(List<String> subTaskId) {
        SubTaskId = subTaskId;
    }
}

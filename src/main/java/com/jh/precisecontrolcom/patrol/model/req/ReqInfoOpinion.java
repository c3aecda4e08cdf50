/*
 * Carries four string values that must all be passed at construction. The only declared
 * constructor takes four arguments, so Java supplies no no-argument one. The setters can still
 * change each value afterwards.
 */
package com.jh.precisecontrolcom.patrol.model.req;

public class ReqInfoOpinion {

    /**
     * Argument order is inspectRecordId, orgId, appId, userId; all are strings, so a swap compiles
     * unnoticed.
     */
    public ReqInfoOpinion(String inspectRecordId, String orgId, String appId, String userId) {
        InspectRecordId = inspectRecordId;
        OrgId = orgId;
        AppId = appId;
        UserId = userId;
    }

    private String InspectRecordId;
    private String OrgId;
    private String AppId;
    private String UserId;

    public String getInspectRecordId() {
        return InspectRecordId;
    }

    public void setInspectRecordId(String inspectRecordId) {
        InspectRecordId = inspectRecordId;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}

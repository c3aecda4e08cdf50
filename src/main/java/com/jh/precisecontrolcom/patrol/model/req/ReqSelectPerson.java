package com.jh.precisecontrolcom.patrol.model.req;

/**
 * Request for the people of an org that the current user may choose from.
 */
public class ReqSelectPerson {
    private String AppId;
    private String OrgId;
    private String UserId;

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
}

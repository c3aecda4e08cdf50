package com.jh.precisecontrolcom.common.model.req;

/**
 * Asks for the business types (operate info) that the user may see; type chooses the kind of list.
 */
public class ReqBusinessType {

    public int type;
    private String AppId;
    private String OrgId;
    private String UserId;

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}

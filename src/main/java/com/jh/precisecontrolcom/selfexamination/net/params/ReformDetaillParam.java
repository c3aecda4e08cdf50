/*
 * Request parameter for a reform record's details: the record Id plus org, app and user ids, all
 * strings that stay null until set.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

public class ReformDetaillParam {

    /**
     * Id : 整改记录Id
     */

    private String Id;
    /**
     * Nothing here fills OrgId automatically; the caller sets it, e.g. from ParamUtils.getOrgId().
     */
    private String OrgId;

    public String getId() {

        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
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

    //AppId
    private String AppId;
    //UserId
    private String UserId;
}

/*
 * Holds the parameters for a reform-count request: org, app and user ids, a client type, a just-me
 * flag and a handle type, each with a getter and setter.
 */
package com.jh.precisecontrolcom.selfexamination.model.req;

public class ReqRefromNum {

    /**
     * 租户id
     */
    private String OrgId;
    /**
     * appId
     */
    private String AppId;
    /**
     * 当前登录人的ID
     */
    private String UserId;
    /**
     * ClientType starts as the string "2" and keeps that value unless setClientType replaces it.
     */
    private String ClientType = "2";

    public boolean isJustMe() {
        return isJustMe;
    }

    public void setJustMe(boolean justMe) {
        isJustMe = justMe;
    }

    /**
     * The flag starts false here and, unlike the JustMe field in ReqRefromManager, carries the is
     * prefix in its field name.
     */
    private  boolean isJustMe = false;

    private String HandleType;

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

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        ClientType = clientType;
    }

    public String getHandleType() {
        return HandleType;
    }

    public void setHandleType(String handleType) {
        HandleType = handleType;
    }
}

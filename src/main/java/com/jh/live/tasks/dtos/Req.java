/*
 * Request body identifying the app, organisation and user, with a client-type code that defaults
 * to 2.
 */
package com.jh.live.tasks.dtos;

public  class Req
{
    /**
     * Capitalised field names stay as written under any field-name mapping.
     */
    private String AppId;
    private String OrgId;
    private String UserId;
    /**
     * Its getter is isIsAnonymousUser, doubling the prefix; false unless set.
     */
    private boolean IsAnonymousUser;
    private String LoginAccount;
    /**
     * The initializer runs on construction, so every new Req carries 2 unless setClientType
     * changes it.
     */
    private int ClientType = 2;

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

    public boolean isIsAnonymousUser() {
        return IsAnonymousUser;
    }

    public void setIsAnonymousUser(boolean isAnonymousUser) {
        IsAnonymousUser = isAnonymousUser;
    }

    public String getLoginAccount() {
        return LoginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        LoginAccount = loginAccount;
    }

    public int getClientType() {
        return ClientType;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }
}

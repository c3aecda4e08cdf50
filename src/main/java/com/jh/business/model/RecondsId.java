/*
 * Holds an application id and an enforcement officer id. The two-argument constructor takes them
 * in that order, and since both are Strings a swapped call still compiles.
 */
package com.jh.business.model;

public class RecondsId {
    /*AppId
    EnforceUserId  执法人员id*/
    private  String AppId;
    private  String  EnforceUserId;

    public RecondsId() {
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getEnforceUserId() {
        return EnforceUserId;
    }

    public void setEnforceUserId(String enforceUserId) {
        EnforceUserId = enforceUserId;
    }

    public RecondsId(String appId, String enforceUserId) {
        AppId = appId;
        EnforceUserId = enforceUserId;
    }
}

/*
 * Role lookup parameters, set once through the constructor; the class has no setters or getters.
 */
package com.jh.amapcomponent.supermap.mode.requset;

public class ReqGetRole {

    private String OrgId;
    private String UserId;
    private String AppId;

    public ReqGetRole(String orgId, String userId, String appId) {
        OrgId = orgId;
        UserId = userId;
        AppId = appId;
    }
}

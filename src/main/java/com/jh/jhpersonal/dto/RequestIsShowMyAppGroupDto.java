/*
 * Serializable request carrying OrgId, GroupId, LoginAppId, UserId, InvokeId and CallerBiz
 * strings, each exposed through a plain getter and setter.
 */
package com.jh.jhpersonal.dto;

import java.io.Serializable;

/**
 * Setters assign directly with no checks, so any field stays null until it is set.
 */
public class RequestIsShowMyAppGroupDto  implements Serializable{
    private  String OrgId;
    private String GroupId;
    private String LoginAppId;
    private String UserId;
    private String InvokeId;
    private String CallerBiz;

    public String getOrgId() {
        return OrgId;
    }
    public void setOrgId(String orgId) {
        OrgId = orgId;
    }
    public String getGroupId() {
        return GroupId;
    }
    public void setGroupId(String groupId) {
        GroupId = groupId;
    }
    public String getLoginAppId() {
        return LoginAppId;
    }
    public void setLoginAppId(String loginAppId) {
        LoginAppId = loginAppId;
    }
    public String getUserId() {
        return UserId;
    }
    public void setUserId(String userId) {
        UserId = userId;
    }
    public String getInvokeId() {
        return InvokeId;
    }
    public void setInvokeId(String invokeId) {
        InvokeId = invokeId;
    }
    public String getCallerBiz() {
        return CallerBiz;
    }
    public void setCallerBiz(String callerBiz) {
        CallerBiz = callerBiz;
    }
}

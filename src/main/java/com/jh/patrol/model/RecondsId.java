/*
 * Holds an AppId and an EnforceUserId as plain strings. They can be filled one at a time through
 * the no-argument constructor and the setters, or together through the two-argument constructor.
 */
package com.jh.patrol.model;

public class RecondsId {

    private String AppId;
    private String EnforceUserId;

    public RecondsId(){}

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
        this.AppId = appId;
        this.EnforceUserId = enforceUserId;
    }
}

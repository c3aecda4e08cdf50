/*
 * Groups three string keys, set either through the three-argument constructor or through setters
 * after the no-argument constructor; each stays null until assigned.
 */
package com.jh.precisecontrolcom.patrol.model;

public class RecondsInfoId {

    private String Id;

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

    private String AppId;

    private String EnforceUserId;

    public RecondsInfoId() {
    }

    /**
     * Argument order is id, appId, enforceUserId; all three are strings, so swapped arguments
     * compile without warning.
     */
    public RecondsInfoId(String id, String appId, String enforceUserId) {
        Id = id;
        AppId = appId;
        EnforceUserId = enforceUserId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

}

/*
 * Holds an Id, an AppId and an EnforceUserId as plain strings. They can be set individually
 * through setters or all at once through the three-argument constructor.
 */
package com.jh.patrol.model;

public class RecondsInfoId {

    private String Id;
    private String AppId;
    private String EnforceUserId;

    public RecondsInfoId(){}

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

    /**
     * Argument order is Id, appId, enforceUserId. All three are Strings, so passing them in the
     * wrong order still compiles and silently stores swapped values.
     */
    public RecondsInfoId(String Id,String appId, String enforceUserId) {
        this.Id = Id;
        this.AppId = appId;
        this.EnforceUserId = enforceUserId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}

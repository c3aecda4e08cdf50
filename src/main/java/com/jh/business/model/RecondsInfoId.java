/*
 * Holds the same application and officer ids as RecondsId plus an extra Id. It is a separate
 * class, not a subclass, so neither can be used in place of the other.
 */
package com.jh.business.model;

public class RecondsInfoId {

   private String Id;
    /*AppId
    EnforceUserId  执法人员id*/
    private  String AppId;
    private  String  EnforceUserId;

    public RecondsInfoId() {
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

    /**
     * Argument order is id, appId, enforceUserId, all Strings.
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

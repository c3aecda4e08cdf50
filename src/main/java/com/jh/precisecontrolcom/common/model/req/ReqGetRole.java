/*
 * Request carrying org, user and app ids. They are fixed in the constructor, since the class has
 * no setters or getters.
 */
package com.jh.precisecontrolcom.common.model.req;

public class ReqGetRole {
    private String OrgId;
    private String UserId;
    private String AppId;

    /**
     * Arguments go in the order org, user, app; swapping two of these strings still compiles, so
     * the order must be kept by hand.
     */
    public ReqGetRole(String orgId, String userId, String appId) {
        this.OrgId = orgId;
        this.UserId = userId;
        this.AppId = appId;
    }
}

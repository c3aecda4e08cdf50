/*
 * Holds the four string parameters for sending a reform message (app, user and org ids and a
 * reform id), each null until its setter is called and returned unchanged by its getter.
 */
package com.jh.precisecontrolcom.selfexamination.model.req;

/**
 * 发送整改消息
 */
public class ReqSendRefromMessage {

    /**
     * appId:String
     * userId:String
     * orgId:String
     * ReformId:String
     */
    private String AppId;
    private String UserId;
    private String OrgId;
    private String ReformId;
    public String getReformId() {
        return ReformId;
    }

    public void setReformId(String reformId) {
        ReformId = reformId;
    }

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
}

package com.jh.precisecontrolcom.selfexamination.net.params;

public class TMGetUserInfoParam {
    private String AppId;
    private String OrgId;
    private String UserId;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String value) {
        this.AppId = value;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String value) {
        this.OrgId = value;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String value) {
        this.UserId = value;
    }
}

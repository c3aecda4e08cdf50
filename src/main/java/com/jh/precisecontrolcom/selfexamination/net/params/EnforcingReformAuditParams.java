package com.jh.precisecontrolcom.selfexamination.net.params;

public class EnforcingReformAuditParams {
    private String AppId;
    private String OrgId;
    private String UserId;
    private String EnforcingId;
    private String ReformId;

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

    public String getEnforcingId() {
        return EnforcingId;
    }

    public void setEnforcingId(String value) {
        this.EnforcingId = value;
    }

    public String getReformId() {
        return ReformId;
    }

    public void setReformId(String value) {
        this.ReformId = value;
    }
}

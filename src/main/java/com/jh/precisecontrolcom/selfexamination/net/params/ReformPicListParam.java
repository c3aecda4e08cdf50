package com.jh.precisecontrolcom.selfexamination.net.params;

public class ReformPicListParam {
    private String AppId;
    private String OrgId;
    private String UserId;
    private String InspectDate;
    private Boolean Reform;
    private String PageIndex;
    private int PageSize;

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

    public String getInspectDate() {
        return InspectDate;
    }

    public void setInspectDate(String value) {
        this.InspectDate = value;
    }

    public Boolean getReform() {
        return Reform;
    }

    public void setReform(Boolean value) {
        this.Reform = value;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String value) {
        this.PageIndex = value;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int value) {
        this.PageSize = value;
    }
}

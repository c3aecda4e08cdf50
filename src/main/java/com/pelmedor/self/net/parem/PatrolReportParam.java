package com.pelmedor.self.net.parem;

/**
 * Asks for one self-inspection's report.
 */
public class PatrolReportParam {
    private String AppId;
    private String Id;

    public PatrolReportParam() {
    }

    public PatrolReportParam(String appId, String id) {
        this.AppId = appId;
        this.Id = id;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}

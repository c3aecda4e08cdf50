package com.pelmedor.self.net.parem;

/**
 * Asks for a store's self-inspection statistics in a year.
 */
public class RecondsYearParam {
    private String AppId;
    private String StoreId;
    private String Year;

    public RecondsYearParam() {
    }

    public RecondsYearParam(String appId, String storeId, String year) {
        this.AppId = appId;
        this.StoreId = storeId;
        this.Year = year;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }
}

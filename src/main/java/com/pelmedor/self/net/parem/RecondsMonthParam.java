package com.pelmedor.self.net.parem;

/**
 * Asks for a store's self-inspections in a month (yyyy-M).
 */
public class RecondsMonthParam {
    private String AppId;
    private String StoreId;
    private String Month;

    public RecondsMonthParam() {
    }

    public RecondsMonthParam(String appId, String storeId, String month) {
        this.AppId = appId;
        this.StoreId = storeId;
        this.Month = month;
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

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }
}

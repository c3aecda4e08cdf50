package com.pelmedor.self.net.parem;

/**
 * Asks for one page (PageSize rows, page PageIndex) of a store's self-inspections in a year.
 */
public class PatrolYearCheckListParam {
    private String AppId;
    private String UserId;
    private String StoreId;
    private String Year;
    private String PageSize;
    private String PageIndex;

    public PatrolYearCheckListParam() {
    }

    public PatrolYearCheckListParam(String appId, String userId, String storeId, String year, String pageSize, String pageIndex) {
        this.AppId = appId;
        this.UserId = userId;
        this.StoreId = storeId;
        this.Year = year;
        this.PageSize = pageSize;
        this.PageIndex = pageIndex;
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

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }
}

/*
 * Carries the filter and paging values for a store operator list query: app id, company name,
 * store id, page index and page size. The fields are capitalized but are reached through
 * lower-camel getters and setters that do no validation.
 */
package com.jh.live.storeenter.dto.req;

public class GetStoreOperListReq {
    
    private String AppId;
    private String CompanyName;
    /**
     * Page index and size are primitive ints, so unset values read as 0, and nothing here checks
     * that they are positive.
     */
    private int PageIndex;
    private int PageSize ;
    private String StoreId;
    
    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    } 

}

/*
 * Request parameters naming the enterprise id and store id used to fetch the last patrol record.
 * Both are plain strings stored as given.
 */
package com.jh.business.model;

// 上次巡店记录
public class PatrolRecondsLastParam {
    //企业id	
    private String AppId;
    //门店id	
    private String StoreId;

    public PatrolRecondsLastParam(){
        super();
    }
    
    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        this.AppId = appId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        this.StoreId = storeId;
    }
    /**
     * Stores both ids as passed. Neither is checked for null or empty.
     */
    public PatrolRecondsLastParam(String appId, String storeId){
        super();
        AppId = appId;
        StoreId = storeId;
    }
}

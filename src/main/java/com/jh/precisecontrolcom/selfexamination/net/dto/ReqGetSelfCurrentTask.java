/*
 * Carries the two String values of the query, AppId and StoreId; each is stored and returned
 * unchanged and stays null until its setter runs.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

/**
 * 自检当前任务查询
 */

public class ReqGetSelfCurrentTask {

     /**
     * AppId : string
     * StoreId : string
     */

    private String AppId;
    private String StoreId;

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setStoreId(String StoreId) {
        this.StoreId = StoreId;
    }

    public String getStoreId() {
        return StoreId;
    }
}

/*
 * Carries an app identifier and a store identifier; the fields are capitalised, so the setters
 * assign them without this, since the lowercase parameter names differ.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqGetStoreIndexSubDto extends BaseDto{
    private String AppId;
    private String StoreId;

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
}

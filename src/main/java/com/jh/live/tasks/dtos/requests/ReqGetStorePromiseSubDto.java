/*
 * Carries app and store identifiers plus an integer UndertakingType, using capitalised field names
 * behind conventionally named accessors.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqGetStorePromiseSubDto extends BaseDto{
    private String AppId;
    private String StoreId;
    /**
     * Primitive int, so it reads 0 when never set, and any int is accepted without a range check.
     */
    private int UndertakingType;

    public int getUndertakingType() {
        return UndertakingType;
    }

    public void setUndertakingType(int undertakingType) {
        UndertakingType = undertakingType;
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

}

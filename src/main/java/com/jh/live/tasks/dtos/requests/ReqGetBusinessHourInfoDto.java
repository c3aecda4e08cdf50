package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * Names the store whose business hours are fetched.
 */
public class ReqGetBusinessHourInfoDto extends BaseDto {
    private String storeId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}

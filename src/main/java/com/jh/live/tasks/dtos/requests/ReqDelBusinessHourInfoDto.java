/*
 * Pairs a store identifier with a timeInfo string; timeInfo is held as one string with no parsing
 * or checks here.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqDelBusinessHourInfoDto extends BaseDto {
    private String storeId;
    private String timeInfo;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(String timeInfo) {
        this.timeInfo = timeInfo;
    }
}

/*
 * Identifies a live entry by storeId and liveId together with an integer storeStatus, as a mutable
 * holder extending BaseDto.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqDeleteLive extends BaseDto {

    private String storeId;
    private String liveId;
    /**
     * Primitive int, so it reads 0 until setStoreStatus is called and can never be null.
     */
    private int storeStatus;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}

/*
 * Pairs a store id with an integer store status on top of BaseDto; the status is a primitive int
 * and reads 0 until set, while the id reads null.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqSubmitCameraBaseDto extends BaseDto {
    private String storeId;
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
}

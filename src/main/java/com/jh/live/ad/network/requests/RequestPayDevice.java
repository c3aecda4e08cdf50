package com.jh.live.ad.network.requests;

/**
 * Asks whether a store has bought the video service.
 */
public class RequestPayDevice {
    private String storeId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}

package com.jh.precisecontrolcom.common.model;

/**
 * Event posted when one store's data has changed, so that the map reloads that store.
 */
public class NotifyMapBean {

    private String storeId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}

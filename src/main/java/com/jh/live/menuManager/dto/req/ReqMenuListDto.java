package com.jh.live.menuManager.dto.req;

/**
 * Asks for a store's recommended dishes.
 */
public class ReqMenuListDto {
    private String storeId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}

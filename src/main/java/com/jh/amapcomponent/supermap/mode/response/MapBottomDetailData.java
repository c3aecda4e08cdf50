package com.jh.amapcomponent.supermap.mode.response;

/**
 * The store that a bottom template shows.
 */
public class MapBottomDetailData {
    private String StoreId;
    private String StoreName;

    public String getStoreId() {
        return StoreId;
    }

    public String getStoreName() {
        return StoreName;
    }
}

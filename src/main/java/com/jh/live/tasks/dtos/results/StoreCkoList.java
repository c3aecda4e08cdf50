package com.jh.live.tasks.dtos.results;

public class StoreCkoList {
    private String storeName;
    private String storeId;

    public String getStoreName() {
        return storeName;
    }

    public String getStoreId() {
        return storeId;
    }
}

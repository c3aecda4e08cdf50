package com.jh.live.tasks.dtos.results;

public class StoreListDto {
    private String shopAppId;
    private String storeId;
    private String storeName;
    private String storeUrl;

    public String getShopAppId() {
        return shopAppId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreUrl() {
        return storeUrl;
    }
}

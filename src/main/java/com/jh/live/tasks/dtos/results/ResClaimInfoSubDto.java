package com.jh.live.tasks.dtos.results;

public class ResClaimInfoSubDto {
    private String appId;
    private String storeId;
    private String shopAppId;
    private String lat;
    private String lng;
    private String storeImage;
    private String storeName;
    private int equipmentStatus;

    public String getAppId() {
        return appId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getShopAppId() {
        return shopAppId;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getEquipmentStatus() {
        return equipmentStatus;
    }
}

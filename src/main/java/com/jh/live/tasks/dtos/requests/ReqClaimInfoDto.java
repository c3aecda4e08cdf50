package com.jh.live.tasks.dtos.requests;

public class ReqClaimInfoDto {
    private String appId;
    private String storeId;
    private int equipmentStatus;
    private String userId;

    public void setAppId(String value) {
        appId = value;
    }

    public void setStoreId(String value) {
        storeId = value;
    }

    public void setEquipmentStatus(int value) {
        equipmentStatus = value;
    }

    public void setUserId(String value) {
        userId = value;
    }
}

/*
 * Serializable through BaseDto, it carries one StoreId and a list of EquipmentIds. The list
 * reference is stored and returned as given, and both fields start null.
 */
package com.jh.dto;

import java.util.List;

public class ReqLiveAuthSubDto extends  BaseDto{
    private  String StoreId;
    private List<String> EquipmentIds;

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public List<String> getEquipmentIds() {
        return EquipmentIds;
    }

    public void setEquipmentIds(List<String> equipmentIds) {
        EquipmentIds = equipmentIds;
    }
}

/*
 * Carries the fields sent when changing an inspection rule's status: rule id, integer status,
 * store id and undertaking user id.
 */
package com.jh.business.model;

/**
 * 保存巡检规则状态修改
 * 
 *
 */
public class PatrolSaveRulesStatusDto {
    private String Id;//   巡检规则id
    /**
     * A primitive int, so an object made with the no-argument constructor reports status 0 until
     * setStatus or the four-argument constructor supplies another value.
     */
    private int Status;//   巡检规则状态
    private String StoreId;//   门店id
    private String UndertakingUserId;//    承接人id
    
    public String getId() {
        return Id;
    }
    public void setId(String id) {
        Id = id;
    }
    public int getStatus() {
        return Status;
    }
    public void setStatus(int status) {
        Status = status;
    }
    public String getStoreId() {
        return StoreId;
    }
    public void setStoreId(String storeId) {
        StoreId = storeId;
    }
    public String getUndertakingUserId() {
        return UndertakingUserId;
    }
    public void setUndertakingUserId(String undertakingUserId) {
        UndertakingUserId = undertakingUserId;
    }
    
    public PatrolSaveRulesStatusDto() {
    }

    public PatrolSaveRulesStatusDto(String id, int status, String storeId, String undertakingUserId) {
        Id = id;
        Status = status;
        StoreId = storeId;
        UndertakingUserId = undertakingUserId;
    }
}

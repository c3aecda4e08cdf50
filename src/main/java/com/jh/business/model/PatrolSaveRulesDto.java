/*
 * Carries the fields sent when saving a change to an inspection rule: rule id, store id, the sign
 * image value and the user id stored as JoinStoreSignUserId.
 */
package com.jh.business.model;

/**
 * 保存巡检规则修改
 * 
 *
 */
public class PatrolSaveRulesDto {
    private String Id;//   巡检规则id
    private String StoreId;//   门店id
    private String JoinStoreSignImage;//    加盟商标签
    private String JoinStoreSignUserId;//    承接人id
    
    public String getId() {
        return Id;
    }
    public void setId(String id) {
        Id = id;
    }
    public String getStoreId() {
        return StoreId;
    }
    public void setStoreId(String storeId) {
        StoreId = storeId;
    }
    public String getJoinStoreSignImage() {
        return JoinStoreSignImage;
    }
    public void setJoinStoreSignImage(String joinStoreSignImage) {
        JoinStoreSignImage = joinStoreSignImage;
    }
    public String getJoinStoreSignUserId() {
        return JoinStoreSignUserId;
    }
    /**
     * The parameter is named undertakingUserId but the value goes into JoinStoreSignUserId, the
     * same field the four-argument constructor fills from its last argument.
     */
    public void setJoinStoreSignUserId(String undertakingUserId) {
        JoinStoreSignUserId = undertakingUserId;
    }
    
    public PatrolSaveRulesDto() {
    }

    public PatrolSaveRulesDto(String id, String storeId, String joinStoreSignImage, String undertakingUserId) {
        Id = id;
        StoreId = storeId;
        JoinStoreSignImage = joinStoreSignImage;
        JoinStoreSignUserId = undertakingUserId;
    }
}

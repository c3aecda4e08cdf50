/*
 * Plain mutable holder for one store entry: identifiers, location, display text, counts and live
 * and equipment flags. Each is exposed through a getter and setter with no validation or derived
 * values.
 */
package com.jh.live.tasks.dtos;

public class IntegralStoreDto  {

    private String appId;
    private String area;
    /**
     * Kept as a String, like praiseNum and watchNum, so any numeric use needs parsing by the
     * caller.
     */
    private String distance;
    /**
     * Capitalised unlike its neighbours; anything mapping by field name sees IntergralText, while
     * the accessors are getIntergralText and setIntergralText.
     */
    private String IntergralText;
    /**
     * The field keeps the is prefix but the accessors are isHasEquipment and setHasEquipment, so
     * field-based mapping and bean-property lookup see different names.
     */
    private boolean isHasEquipment;
    private int equipmentStatus;
    /**
     * isIntergral is an int, not a boolean, so it is tested by value and reads 0 until set.
     */
    private int isIntergral;
    private String level;
    private String liveId;
    /**
     * liveType and equipmentStatus are ints that read 0 until set; this class gives no meaning to
     * any value.
     */
    private int liveType;
    private String praiseNum;
    private String restaurantType;
    /**
     * Stored apart from appId; nothing here links or checks the two.
     */
    private String shopAppId;
    private String storeId;
    private String storeName;
    /**
     * Held as received; no URL checks.
     */
    private String storePicUrl;
    private String storeType;
    private String watchNum;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getEquipmentStatus() {
        return equipmentStatus;
    }

    public void setEquipmentStatus(int equipmentStatus) {
        this.equipmentStatus = equipmentStatus;
    }

    public int getIsIntergral() {
        return isIntergral;
    }

    public void setIsIntergral(int isIntergral) {
        this.isIntergral = isIntergral;
    }

    public String getIntergralText() {
        return IntergralText;
    }

    public void setIntergralText(String intergralText) {
        IntergralText = intergralText;
    }

    public boolean isHasEquipment() {
        return isHasEquipment;
    }

    public void setHasEquipment(boolean hasEquipment) {
        isHasEquipment = hasEquipment;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getRestaurantType() {
        return restaurantType;
    }

    public void setRestaurantType(String restaurantType) {
        this.restaurantType = restaurantType;
    }

    public String getShopAppId() {
        return shopAppId;
    }

    public void setShopAppId(String shopAppId) {
        this.shopAppId = shopAppId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorePicUrl() {
        return storePicUrl;
    }

    public void setStorePicUrl(String storePicUrl) {
        this.storePicUrl = storePicUrl;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getWatchNum() {
        return watchNum;
    }

    /**
     * Like every setter here, stores the value as passed, null included.
     */
    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }
}

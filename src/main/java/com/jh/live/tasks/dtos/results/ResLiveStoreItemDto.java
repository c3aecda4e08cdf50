/*
 * Holds one store entry for a listing. Most fields are plain stored values. Two getters reshape
 * raw strings: getDistance turns a metre count into a short "m" or "km" label, and
 * getEquipmentStatus turns the stored status text into an int.
 */
package com.jh.live.tasks.dtos.results;

import android.text.TextUtils;

import com.jh.live.tasks.dtos.BaseDto;

import java.text.DecimalFormat;

public class ResLiveStoreItemDto extends BaseDto {

    private String appId;
    private String storeId;
    private String storeName ;
    private String storeType;
    private String storePicUrl ;
    /**
     * The level is kept as text, with no numeric parsing or range check.
     */
    private String level ;
    private int praiseNum ;
    private int watchNum;
    private String restaurantType;
    private String shopAppId;
    private String area ;
    /**
     * This holds the raw numeric text as given. Only getDistance formats it, so the field and the
     * getter return different strings.
     */
    private String distance;
    /**
     * This is stored as text but read back as an int by getEquipmentStatus.
     */
    private String equipmentStatus;
    private boolean isHasEquipment;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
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

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getStorePicUrl() {
        return storePicUrl;
    }

    public void setStorePicUrl(String storePicUrl) {
        this.storePicUrl = storePicUrl;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Null or empty text gives "" without parsing. Any other value goes through changeDiatanceNew,
     * so non-numeric text throws NumberFormatException here.
     */
    public String getDistance() {

        return TextUtils.isEmpty(distance)?"":changeDiatanceNew(distance);

    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isHasEquipment() {
        return isHasEquipment;
    }

    /**
     * The setter is named setHasEquipment while the field is isHasEquipment; the getter keeps the
     * field's name.
     */
    public void setHasEquipment(boolean hasEquipment) {
        isHasEquipment = hasEquipment;
    }

    /**
     * Values below 1000 print as whole metres, for example "850.4" gives "850m". Values of 1000 or
     * more print as kilometres with one decimal. The decimal separator follows the default
     * locale's symbols.
     */
    private String changeDiatanceNew(String distance) {
        double newDistance = Double.parseDouble(distance);
        String realDistance = null;
        // The threshold is tested before rounding, so "999.6" formats as "1000m", not "1.0km".
        if (newDistance < 1000) {
            DecimalFormat zheng = new DecimalFormat("0");
            realDistance = zheng.format(newDistance) + "m";
        } else if (newDistance >= 1000) {
            // For example, "1234" becomes 1.234, which formats as "1.2km".
            DecimalFormat xiao = new DecimalFormat("0.0");
            realDistance = xiao.format(newDistance / 1000) + "km";
        }
        return realDistance;
    }

    /**
     * Null or empty text gives 0, and "2" gives 2. Text that is not an integer throws
     * NumberFormatException.
     */
    public int getEquipmentStatus() {
        return TextUtils.isEmpty(equipmentStatus)?0:Integer.parseInt(equipmentStatus);
    }

    public void setEquipmentStatus(String equipmentStatus) {
        this.equipmentStatus = equipmentStatus;
    }
}

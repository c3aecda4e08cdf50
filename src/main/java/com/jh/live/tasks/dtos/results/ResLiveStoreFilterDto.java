/*
 * Carries a filter-options response: a success flag, a message, and six filter groups (category,
 * area, nearby, grade, market, tradeArea). Each group has the same four fields: a display name, a
 * show flag, an int index and a list of options. The area group holds ResLiveStoreFilterAreaData
 * elements, and the other five hold ResLiveStoreFilterKeyValue. Every accessor reads or writes its
 * field directly. No defaults are filled in, no values are checked, and lists are not copied.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

public class ResLiveStoreFilterDto extends BaseDto  {
    /**
     * The field name starts with a capital I, so its accessors are isIsSuccess and setIsSuccess
     * rather than isSuccess.
     */
    private boolean IsSuccess;//成功与否
    private String Message;
    private String categoryName;//分类
    private boolean categoryShow;
    /**
     * This is a plain int that defaults to 0 when never set, so an unset index cannot be told
     * apart from an index of 0. It is never checked against the size of categoryData.
     */
    private int categoryIndex;
    /**
     * A null list stays null here; callers must handle a missing option list themselves.
     */
    private List<ResLiveStoreFilterKeyValue> categoryData;
    private String areaName;//区域
    private boolean areaShow;
    private int areaIndex;
    /**
     * This is the only group whose options use ResLiveStoreFilterAreaData instead of the key-value
     * type.
     */
    private List<ResLiveStoreFilterAreaData> areaData;
    private String nearbyName;//附近
    private boolean nearbyShow;
    private int nearbyIndex;
    private List<ResLiveStoreFilterKeyValue> nearbyData;
    private String gradeName;//评分
    private boolean gradeShow;
    private int gradeIndex;
    private List<ResLiveStoreFilterKeyValue> gradeData;
    private String marketName;//综合
    private boolean marketShow;
    private int marketIndex;
    private List<ResLiveStoreFilterKeyValue> marketData;

    /**
     * This group carries the same 区域 label as the area group but holds key-value options. Keep
     * that in mind when mapping the two groups to views.
     */
    private String tradeAreaName;//区域
    private boolean tradeAreaShow;
    private int tradeAreaIndex;
    private List<ResLiveStoreFilterKeyValue> tradeAreaData;


    /**
     * The odd name comes from the capitalised field. Code reading success from this DTO must call
     * isIsSuccess, not getIsSuccess as the sibling result classes use.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isCategoryShow() {
        return categoryShow;
    }

    public void setCategoryShow(boolean categoryShow) {
        this.categoryShow = categoryShow;
    }

    public int getCategoryIndex() {
        return categoryIndex;
    }

    public void setCategoryIndex(int categoryIndex) {
        this.categoryIndex = categoryIndex;
    }

    public List<ResLiveStoreFilterKeyValue> getCategoryData() {
        return categoryData;
    }

    /**
     * The caller's list reference is stored as is, so later changes to that list show through
     * getCategoryData.
     */
    public void setCategoryData(List<ResLiveStoreFilterKeyValue> categoryData) {
        this.categoryData = categoryData;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public boolean isAreaShow() {
        return areaShow;
    }

    public void setAreaShow(boolean areaShow) {
        this.areaShow = areaShow;
    }

    public int getAreaIndex() {
        return areaIndex;
    }

    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    /**
     * The return type differs from the other group getters, so swapping area and tradeArea
     * handling needs a type change, not just a rename.
     */
    public List<ResLiveStoreFilterAreaData> getAreaData() {
        return areaData;
    }

    public void setAreaData(List<ResLiveStoreFilterAreaData> areaData) {
        this.areaData = areaData;
    }

    public String getNearbyName() {
        return nearbyName;
    }

    public void setNearbyName(String nearbyName) {
        this.nearbyName = nearbyName;
    }

    public boolean isNearbyShow() {
        return nearbyShow;
    }

    public void setNearbyShow(boolean nearbyShow) {
        this.nearbyShow = nearbyShow;
    }

    public int getNearbyIndex() {
        return nearbyIndex;
    }

    public void setNearbyIndex(int nearbyIndex) {
        this.nearbyIndex = nearbyIndex;
    }

    /**
     * The list is returned by reference; any edit made by the caller changes the list held by this
     * DTO.
     */
    public List<ResLiveStoreFilterKeyValue> getNearbyData() {
        return nearbyData;
    }

    public void setNearbyData(List<ResLiveStoreFilterKeyValue> nearbyData) {
        this.nearbyData = nearbyData;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public boolean isGradeShow() {
        return gradeShow;
    }

    public void setGradeShow(boolean gradeShow) {
        this.gradeShow = gradeShow;
    }

    public int getGradeIndex() {
        return gradeIndex;
    }

    public void setGradeIndex(int gradeIndex) {
        this.gradeIndex = gradeIndex;
    }

    public List<ResLiveStoreFilterKeyValue> getGradeData() {
        return gradeData;
    }

    public void setGradeData(List<ResLiveStoreFilterKeyValue> gradeData) {
        this.gradeData = gradeData;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public boolean isMarketShow() {
        return marketShow;
    }

    public void setMarketShow(boolean marketShow) {
        this.marketShow = marketShow;
    }

    public int getMarketIndex() {
        return marketIndex;
    }

    public void setMarketIndex(int marketIndex) {
        this.marketIndex = marketIndex;
    }

    public List<ResLiveStoreFilterKeyValue> getMarketData() {
        return marketData;
    }

    public void setMarketData(List<ResLiveStoreFilterKeyValue> marketData) {
        this.marketData = marketData;
    }

    public String getTradeAreaName() {
        return tradeAreaName;
    }

    public void setTradeAreaName(String tradeAreaName) {
        this.tradeAreaName = tradeAreaName;
    }

    public boolean isTradeAreaShow() {
        return tradeAreaShow;
    }

    public void setTradeAreaShow(boolean tradeAreaShow) {
        this.tradeAreaShow = tradeAreaShow;
    }

    public int getTradeAreaIndex() {
        return tradeAreaIndex;
    }

    public void setTradeAreaIndex(int tradeAreaIndex) {
        this.tradeAreaIndex = tradeAreaIndex;
    }

    public List<ResLiveStoreFilterKeyValue> getTradeAreaData() {
        return tradeAreaData;
    }

    /**
     * Storing null here is allowed and is returned unchanged by getTradeAreaData.
     */
    public void setTradeAreaData(List<ResLiveStoreFilterKeyValue> tradeAreaData) {
        this.tradeAreaData = tradeAreaData;
    }
}

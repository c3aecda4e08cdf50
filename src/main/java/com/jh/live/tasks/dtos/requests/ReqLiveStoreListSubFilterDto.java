/*
 * Carries the optional sub-filter values for a store list query as six strings, each with its own
 * getter and setter, on top of BaseDto.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 子筛选项查询条件
 */
public class ReqLiveStoreListSubFilterDto extends BaseDto {
    /**
     * Every field starts as an empty string rather than null, so a filter that is never set reads
     * back as ""; a setter can still store null, since none of them checks its argument.
     */
    private String restaurantType = "";//餐厅类型
    private String govGrade = "";
    private String areaCode = "";
    /**
     * Distance is kept as text, so no unit, format or range is checked here.
     */
    private String distance = "";//距离
    private String tradeAreaCode = "";
    private String marketCode = "";//菜市场

    public String getRestaurantType() {
        return restaurantType;
    }

    public void setRestaurantType(String restaurantType) {
        this.restaurantType = restaurantType;
    }

    public String getGovGrade() {
        return govGrade;
    }

    public void setGovGrade(String govGrade) {
        this.govGrade = govGrade;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }


    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTradeAreaCode() {
        return tradeAreaCode;
    }

    public void setTradeAreaCode(String tradeAreaCode) {
        this.tradeAreaCode = tradeAreaCode;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }
}

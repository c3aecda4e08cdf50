package com.jh.searchinterface.dto;

/**
 * 搜索到的直播门店内容
 */
public class SearchResultLiveStoreContentDTO {
    private String id;
    private String appid;
    private String storename;
    private String storepicurl;
    private String level;
    private String restauranttype;
    private String area;

    public String getId() {
        return id;
    }

    public String getAppid() {
        return appid;
    }

    public String getStorename() {
        return storename;
    }

    public String getStorepicurl() {
        return storepicurl;
    }

    public String getLevel() {
        return level;
    }

    public String getRestauranttype() {
        return restauranttype;
    }

    public String getArea() {
        return area;
    }
}

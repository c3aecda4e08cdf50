package com.jh.storeslivecomponent.dto;

import java.util.HashSet;

/**
 * Search criteria of the live map list request: the area, the visible map corners, the page and
 * the selected filters.
 */
public class GetLiveMapListReqSubNew {

    private String appId;
    private String userId;
    private String areaCode;
    private String centerLat;
    private String centerLon;
    private String locationLat;
    private String locationLon;
    private String northeastLat;
    private String northeastLon;
    private String southwestLat;
    private String southwestLon;
    private String mobileKey;
    private String pageIndex;
    private String pageSize;
    private HashSet<String> onlinestatus;
    private HashSet<String> storetypes;
    private HashSet<String> operatetype;
    private String searchContent;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCenterLat(String centerLat) {
        this.centerLat = centerLat;
    }

    public void setCenterLon(String centerLon) {
        this.centerLon = centerLon;
    }

    public void setLocationLat(String locationLat) {
        this.locationLat = locationLat;
    }

    public void setLocationLon(String locationLon) {
        this.locationLon = locationLon;
    }

    public void setNortheastLat(String northeastLat) {
        this.northeastLat = northeastLat;
    }

    public void setNortheastLon(String northeastLon) {
        this.northeastLon = northeastLon;
    }

    public void setSouthwestLat(String southwestLat) {
        this.southwestLat = southwestLat;
    }

    public void setSouthwestLon(String southwestLon) {
        this.southwestLon = southwestLon;
    }

    public void setMobileKey(String mobileKey) {
        this.mobileKey = mobileKey;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setOnlinestatus(HashSet<String> onlinestatus) {
        this.onlinestatus = onlinestatus;
    }

    public void setStoretypes(HashSet<String> storetypes) {
        this.storetypes = storetypes;
    }

    public void setOperatetype(HashSet<String> operatetype) {
        this.operatetype = operatetype;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}

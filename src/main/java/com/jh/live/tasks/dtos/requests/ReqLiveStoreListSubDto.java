package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * One page of the store list for an area, a search text, a position and the chosen filters.
 */
public class ReqLiveStoreListSubDto extends BaseDto {
    private String appId;
    private String userId;
    private int pageIndex;
    private int pageSize;
    private String searchContent;
    private String areaCode;
    private String lng;
    private String lat;
    private ReqLiveStoreListSubFilterDto filter;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public ReqLiveStoreListSubFilterDto getFilter() {
        return filter;
    }

    public void setFilter(ReqLiveStoreListSubFilterDto filter) {
        this.filter = filter;
    }
}

package com.jh.live.tasks.dtos.requests;

public class GetIntegralStoreReq {
    private String appId;
    private String userId;
    private String filterText;
    private double lat;
    private double lng;
    private int pageIndex;
    private int pageSize;

    public void setAppId(String value) {
        appId = value;
    }

    public void setUserId(String value) {
        userId = value;
    }

    public void setFilterText(String value) {
        filterText = value;
    }

    public void setLat(double value) {
        lat = value;
    }

    public void setLng(double value) {
        lng = value;
    }

    public void setPageIndex(int value) {
        pageIndex = value;
    }

    public void setPageSize(int value) {
        pageSize = value;
    }
}

package com.jh.storeslivecomponent.dto;

import java.util.List;

/**
 * Result of the live map list: the stores of one page, the paging counts, the map corners that the
 * search covered and the store totals.
 */
public class GetLiveMapListResNew {

    private boolean isSuccess;
    private int pageNum;
    private int pageCounts;
    private int totalCounts;
    private int totalNumber;
    private int sunshineNumber;
    private String northeastLat;
    private String northeastLon;
    private String southwestLat;
    private String southwestLon;
    private List<GetLiveMapListChildResNew> storesList;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageCounts() {
        return pageCounts;
    }

    public void setPageCounts(int pageCounts) {
        this.pageCounts = pageCounts;
    }

    public int getTotalCounts() {
        return totalCounts;
    }

    public void setTotalCounts(int totalCounts) {
        this.totalCounts = totalCounts;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getSunshineNumber() {
        return sunshineNumber;
    }

    public void setSunshineNumber(int sunshineNumber) {
        this.sunshineNumber = sunshineNumber;
    }

    public String getNortheastLat() {
        return northeastLat;
    }

    public void setNortheastLat(String northeastLat) {
        this.northeastLat = northeastLat;
    }

    public String getNortheastLon() {
        return northeastLon;
    }

    public void setNortheastLon(String northeastLon) {
        this.northeastLon = northeastLon;
    }

    public String getSouthwestLat() {
        return southwestLat;
    }

    public void setSouthwestLat(String southwestLat) {
        this.southwestLat = southwestLat;
    }

    public String getSouthwestLon() {
        return southwestLon;
    }

    public void setSouthwestLon(String southwestLon) {
        this.southwestLon = southwestLon;
    }

    public List<GetLiveMapListChildResNew> getStoresList() {
        return storesList;
    }

    public void setStoresList(List<GetLiveMapListChildResNew> storesList) {
        this.storesList = storesList;
    }
}

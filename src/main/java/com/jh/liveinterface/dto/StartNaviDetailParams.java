package com.jh.liveinterface.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 打开直播详情所需参数，带店铺位置用于导航
 */
public class StartNaviDetailParams implements Serializable {
    private String appId;
    private String storeId;
    private String liveId;
    private int liveType;
    private List<ResLiveKeysNew> liveKeys;
    private String livePic;
    private String city;
    private String province;
    private double latitude;
    private double longitude;
    private int whereIn;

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

    public List<ResLiveKeysNew> getLiveKeys() {
        return liveKeys;
    }

    public void setLiveKeys(List<ResLiveKeysNew> liveKeys) {
        this.liveKeys = liveKeys;
    }

    public String getLivePic() {
        return livePic;
    }

    public void setLivePic(String livePic) {
        this.livePic = livePic;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getWhereIn() {
        return whereIn;
    }

    public void setWhereIn(int whereIn) {
        this.whereIn = whereIn;
    }
}

package com.jh.liveinterface.dto;

import java.io.Serializable;

/**
 * 选择的位置及门店基本信息
 */
public class AreaSelectDto implements Serializable {
    private String Name;
    private String Address;
    private String LocationAddress;
    private String Province;
    private String ProvinceCode;
    private String City;
    private String CityCode;
    private String District;
    private String DistrictCode;
    private String Latitude;
    private String Longitude;
    private String storeDescription;
    private String Image;
    private String Telephone;
    private String OperateTypeId;
    private String LocationId;
    private String AppName;
    private String LinkName;
    private String CommunityId;
    private String MealTel;
    private String CommunityName;
    private String mMapCutPath;

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setLocationAddress(String locationAddress) {
        LocationAddress = locationAddress;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public void setDistrictCode(String districtCode) {
        DistrictCode = districtCode;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setStoreDescription(String storeDescription) {
        this.storeDescription = storeDescription;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public void setOperateTypeId(String operateTypeId) {
        OperateTypeId = operateTypeId;
    }

    public void setLocationId(String locationId) {
        LocationId = locationId;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public void setLinkName(String linkName) {
        LinkName = linkName;
    }

    public void setCommunityId(String communityId) {
        CommunityId = communityId;
    }

    public void setMealTel(String mealTel) {
        MealTel = mealTel;
    }

    public void setCommunityName(String communityName) {
        CommunityName = communityName;
    }

    public String getmMapCutPath() {
        return mMapCutPath;
    }

    public void setmMapCutPath(String mMapCutPath) {
        this.mMapCutPath = mMapCutPath;
    }
}

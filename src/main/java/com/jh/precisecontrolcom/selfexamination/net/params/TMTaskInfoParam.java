/*
 * Carries the filters for a request about stores that have tasks: a mine-only flag, a sub-task id,
 * app, organisation and user scope, and region and store-category lists. The flag, sub-task id and
 * app id are public fields, so they can be set directly or through setters, while the rest are
 * private. Either path writes the same field, with no checks or copies.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

import java.io.Serializable;
import java.util.List;

/**
 * 有任务门店信息
 */
public class TMTaskInfoParam implements Serializable {

    /**
     * 只看我的
     */
    public boolean IsMySelf;

    /**
     * 子任务id
     */
    public String SubId;
    /**
     * 所属应用
     */
    public String AppId;
    /**
     * 所属组织机构
     */
    private String OrgId;
    /**
     * 所属人
     */
    private String UserId;
    /**
     * 省代码
     */
    private List<String> ProvinceCode;
    /**
     * 市代码
     */
    private List<String> CityCode;
    /**
     * 区代码
     */
    private List<String> DistrictCode;
    /**
     * 商圈类型
     */
    private List<String> LocationId;
    /**
     * 门店位置
     */
    private List<String> CommunityId;
    /**
     * 门店类型
     */
    private List<String> StoreTypeId;
    /**
     * 门店二级类型
     */
    private List<String> StoreSecTypeId;

    /**
     * IsMySelf is a primitive boolean, so it starts false and can never be null, unlike the boxed
     * flag in the overview request. An unset flag and an explicit false look the same.
     */
    public boolean isMySelf() {
        return IsMySelf;
    }

    public void setMySelf(boolean mySelf) {
        IsMySelf = mySelf;
    }

    public String getSubId() {
        return SubId;
    }

    public void setSubId(String subId) {
        SubId = subId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * The list filters are stored and returned by reference and stay null until set. An empty list
     * is a different value from null.
     */
    public List<String> getProvinceCode() {
        return ProvinceCode;
    }

    public void setProvinceCode(List<String> provinceCode) {
        ProvinceCode = provinceCode;
    }

    public List<String> getCityCode() {
        return CityCode;
    }

    public void setCityCode(List<String> cityCode) {
        CityCode = cityCode;
    }

    public List<String> getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(List<String> districtCode) {
        DistrictCode = districtCode;
    }

    public List<String> getLocationId() {
        return LocationId;
    }

    public void setLocationId(List<String> locationId) {
        LocationId = locationId;
    }

    public List<String> getCommunityId() {
        return CommunityId;
    }

    public void setCommunityId(List<String> communityId) {
        CommunityId = communityId;
    }

    public List<String> getStoreTypeId() {
        return StoreTypeId;
    }

    public void setStoreTypeId(List<String> storeTypeId) {
        StoreTypeId = storeTypeId;
    }

    public List<String> getStoreSecTypeId() {
        return StoreSecTypeId;
    }

    public void setStoreSecTypeId(List<String> storeSecTypeId) {
        StoreSecTypeId = storeSecTypeId;
    }
}

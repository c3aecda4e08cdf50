/*
 * Serializable request holder for a task selection query. The caller fills in an organization,
 * application and user id, a flag that limits results to the caller's own, and optional
 * multi-valued filters for region codes, location, community and two levels of store type. Every
 * accessor reads or writes its field directly. Lists are therefore stored by reference, and later
 * changes the caller makes to a passed list show up in this object.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

import java.io.Serializable;
import java.util.List;

public class TMTaskSelectParam implements Serializable {
    private String OrgId;
    private String AppId;
    private String UserId;
    /**
     * This is a primitive boolean, so an object never given a value sends false.
     * TMTaskTypeStoreSumParam uses a Boolean for the same flag, which can be null.
     */
    private boolean IsMySelf;
    /**
     * Each filter list stays null until it is set, and the getters return null rather than an
     * empty list, so callers reading them must check.
     */
    private List<String> ProvinceCode;
    private List<String> CityCode;
    private List<String> DistrictCode;
    private List<String> LocationId;
    private List<String> CommunityId;
    private List<String> StoreTypeId;
    private List<String> StoreSecTypeId;

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public boolean isMySelf() {
        return IsMySelf;
    }

    public void setMySelf(boolean mySelf) {
        IsMySelf = mySelf;
    }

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

/*
 * Carries the user, organisation and app scope plus the region and store-category filter lists for
 * a task-info request. Every field starts null and is read and written through a plain getter and
 * setter, with nothing checked, defaulted or copied. Because the type is Serializable, any field
 * added later must be serializable too.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

import java.io.Serializable;
import java.util.List;

public class TMSelfTaskInfoParam implements Serializable {

    /**
     * userId : 用户id
     * orgId : 用户所在机构id
     * appId : 应用id
     * provinceCode : 省代码
     * cityCode : 市代码
     * districtCode : 区代码
     * locationId : 商圈类型
     * communityId : 门店位置
     * storeTypeId : 门店类型
     * storeSecTypeId : 门店二级类型
     */

    private String UserId;
    /**
     * OrgId and AppId follow UserId as scope strings. This class requires none of them, so a
     * request may leave any of them null.
     */
    private String OrgId;
    private String AppId;
    /**
     * The six list filters hold the caller's list objects themselves. Changing a list after
     * setting it changes this request, and a null list stays null rather than becoming empty.
     */
    private List<String> ProvinceCode;
    private List<String> CityCode;
    private List<String> DistrictCode;
    private List<String> LocationId;
    private List<String> CommunityId;
    private List<String> StoreTypeId;
    private List<String> StoreSecTypeId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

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

    /**
     * Returns the same list the setter received, not a copy.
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

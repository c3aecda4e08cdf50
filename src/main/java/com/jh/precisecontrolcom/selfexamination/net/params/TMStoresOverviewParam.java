/*
 * Carries the filters for an overview request: a mine-only flag, user, organisation and app scope,
 * region and store-category lists, two date windows, creator ids and a finish-rate range. It mixes
 * access levels. The flag, scope strings and lists are public fields that callers may set directly
 * or through setters, while the dates, creator ids and rates are private and reachable only
 * through their accessors. Nothing is validated or copied.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

import java.io.Serializable;
import java.util.List;

/**
 * TM首页-概况
 */
public class TMStoresOverviewParam implements Serializable {

    /**
     * 只看我的
     */
    public Boolean IsMySelf;
    /**
     * This field is public, so code can write it without the setter; both paths reach the same
     * field.
     */
    public String UserId;
    /**
     * 所属组织机构
     */
    public String OrgId;
    /**
     * 所属应用
     */
    public String AppId;
    /**
     * 省代码
     */
    public List<String> ProvinceCode;
    /**
     * 市代码
     */
    public List<String> CityCode;
    /**
     * 区代码
     */
    public List<String> DistrictCode;
    /**
     * 商圈类型
     */
    public List<String> LocationId;
    /**
     * 门店位置
     */
    public List<String> CommunityId;
    /**
     * 门店类型
     */
    public List<String> StoreTypeId;
    /**
     * 门店二级类型
     */
    public List<String> StoreSecTypeId;

    /**
     * Returns the boxed flag, which is null until set, and unboxing it into a boolean without a
     * null check throws NullPointerException. Null, true and false are three distinct states here,
     * unlike the primitive flag in the task info request.
     */
    public Boolean getMySelf() {
        return IsMySelf;
    }

    public void setMySelf(Boolean mySelf) {
        IsMySelf = mySelf;
    }


    /**
     * 查询时会用到以下两个时间（起始日期），也可能是不需要传
     * 任务到店时间
     */
    private String StartDateBegin;
    /**
     * Free-form date string paired with the start bound above. Either may be null, and no order
     * between them is checked.
     */
    private String EndDateBegin;

    /**
     * 修改时需要加以下两个时间的传参.
     * 巡检结束时间
     */
    private String StartDateFinish;
    /**
     * End bound of the finish window. It is private like the rest of this group, so it is read
     * only through getEndDateFinish.
     */
    private String EndDateFinish;
    private List<String> PeopleId;//  "总任务或子任务的创建人id";
    private String MinFinishRate;//        最小,完成比例
    private String MaxFinishRate;//        最大,完成比例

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
     * Returns the public list field itself, which may have been replaced directly rather than
     * through the setter.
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

    public String getStartDateBegin() {
        return StartDateBegin;
    }

    public void setStartDateBegin(String startDateBegin) {
        StartDateBegin = startDateBegin;
    }

    public String getEndDateBegin() {
        return EndDateBegin;
    }

    public void setEndDateBegin(String endDateBegin) {
        EndDateBegin = endDateBegin;
    }

    public String getStartDateFinish() {
        return StartDateFinish;
    }

    public void setStartDateFinish(String startDateFinish) {
        StartDateFinish = startDateFinish;
    }

    public String getEndDateFinish() {
        return EndDateFinish;
    }

    public void setEndDateFinish(String endDateFinish) {
        EndDateFinish = endDateFinish;
    }

    public List<String> getPeopleId() {
        return PeopleId;
    }

    public void setPeopleId(List<String> peopleId) {
        PeopleId = peopleId;
    }

    /**
     * The rate bounds are strings with no numeric parsing, so a min above the max passes through
     * as set.
     */
    public String getMinFinishRate() {
        return MinFinishRate;
    }

    public void setMinFinishRate(String minFinishRate) {
        MinFinishRate = minFinishRate;
    }

    public String getMaxFinishRate() {
        return MaxFinishRate;
    }

    public void setMaxFinishRate(String maxFinishRate) {
        MaxFinishRate = maxFinishRate;
    }

}

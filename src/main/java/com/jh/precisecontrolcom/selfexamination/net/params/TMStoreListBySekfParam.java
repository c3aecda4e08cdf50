/*
 * Carries the filters and paging for a store list query: store name, task, user and app ids, a
 * task summary string, region and store-category lists, and page position and size. It also
 * carries optional date windows, creator ids and a finish-rate range. The fourteen-argument
 * constructor fills only the first group. The date, creator and rate fields can be filled only
 * through their setters, so a caller using the constructor must call those setters afterwards if
 * it needs them. The main field declarations sit at the bottom of the class, after the methods,
 * which Java permits.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

import java.io.Serializable;
import java.util.List;

/**
 * 门店列表请求参数
 */
public class TMStoreListBySekfParam implements Serializable {

    /**
     * Leaves every object field null and both paging ints at 0.
     */
    public TMStoreListBySekfParam() {
    }

    /**
     * Assigns each argument to its field in order. The list arguments are kept by reference, and
     * pageIndex and pageSize are taken as ints, unlike the string paging of the rectification list
     * request.
     */
    public TMStoreListBySekfParam(String storeName, String taskId, String userId, String appId, String taskSumInfo, List<String> provinceCode, List<String> cityCode, List<String> districtCode, List<String> locationId, List<String> communityId, List<String> storeTypeId, List<String> storeSecTypeId, int pageIndex, int pageSize) {
        StoreName = storeName;
        TaskId = taskId;
        UserId = userId;
        AppId = appId;
        TaskSumInfo = taskSumInfo;
        ProvinceCode = provinceCode;
        CityCode = cityCode;
        DistrictCode = districtCode;
        LocationId = locationId;
        CommunityId = communityId;
        StoreTypeId = storeTypeId;
        StoreSecTypeId = storeSecTypeId;
        PageIndex = pageIndex;
        PageSize = pageSize;
    }

    //查询时会用到以下两个时间（起始日期），也可能是不需要传
    private String StartDateBegin;//  "起始日期";
    /**
     * End date of the begin window. Like its partner it is a free-form string and may stay null
     * when the query does not filter by date.
     */
    private String EndDateBegin;//        "截止日期";

    //修改时需要加以下两个时间的传参.
    private String StartDateFinish;//     "起始日期";
    /**
     * End date of the finish window, held and returned unchanged; no order between start and end
     * is enforced.
     */
    private String EndDateFinish;//     "截止日期";


    /**
     * Creator id list, set only through its setter and kept by reference.
     */
    private List<String> PeopleId;//  "总任务或子任务的创建人id";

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

    /**
     * The finish-rate bounds are strings, so no numeric range, unit or min-not-above-max rule is
     * checked here.
     */
    private String MinFinishRate;//        最小,完成比例
    private String MaxFinishRate;//        最大,完成比例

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

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getTaskSumInfo() {
        return TaskSumInfo;
    }

    public void setTaskSumInfo(String taskSumInfo) {
        TaskSumInfo = taskSumInfo;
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

    public List<String>  getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(List<String>  districtCode) {
        DistrictCode = districtCode;
    }

    public List<String>  getLocationId() {
        return LocationId;
    }

    public void setLocationId(List<String>  locationId) {
        LocationId = locationId;
    }

    public List<String>  getCommunityId() {
        return CommunityId;
    }

    public void setCommunityId(List<String>  communityId) {
        CommunityId = communityId;
    }

    public List<String>  getStoreTypeId() {
        return StoreTypeId;
    }

    public void setStoreTypeId(List<String>  storeTypeId) {
        StoreTypeId = storeTypeId;
    }

    public List<String>  getStoreSecTypeId() {
        return StoreSecTypeId;
    }

    public void setStoreSecTypeId(List<String>  storeSecTypeId) {
        StoreSecTypeId = storeSecTypeId;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    private String StoreName;
    private String TaskId;//现在查全部的时候为空
    private String UserId;
    private String AppId;
    /**
     * A free-form summary string passed through unchanged.
     */
    private String TaskSumInfo;

    private List<String> ProvinceCode;
    private List<String> CityCode;
    private List<String> DistrictCode;

    private List<String> LocationId;

    private List<String> CommunityId;

    private List<String> StoreTypeId;

    private List<String> StoreSecTypeId;
    /**
     * PageIndex and PageSize default to 0 when the object is built with the no-argument
     * constructor, and they are never range-checked.
     */
    private int PageIndex;
    private int PageSize;
}

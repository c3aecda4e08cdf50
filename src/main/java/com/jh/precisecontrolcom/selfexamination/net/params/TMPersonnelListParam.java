/*
 * Gathers the filters for a paged list query: people and time-window filters, scope ids, a task
 * state, store and task ids, region and store-category lists, paging and a coordinate pair. Each
 * field is read and written only through its getter and setter, which store and return values as
 * they are, with no checks, defaults or copies. Because the class is Serializable, any field added
 * later must also be serializable, or writing an instance out will fail.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

import java.io.Serializable;
import java.util.List;

public class TMPersonnelListParam implements Serializable {


    /**
     * 核查人账号
     */
    private String IdentifyNumber;

    /**
     * 完成人id列表
     */

    private List<String> CompleteUserIds;

    /**
     * 接收时间筛选,开始时间
     */
    private String TaskStartTime;

    /**
     * 接收时间筛选,结束时间
     */
    private String TaskEndTime;

    /**
     * 执行时间筛选,开始时间
     */
    private String ExecuteStartTime;

    /**
     * 执行时间筛选,结束时间
     */
    private String ExecuteEndTime;


    /**
     * isMySelf : 是否只看我的
     */

    private boolean IsMySelf;
    /**
     * orgId : 所属组织机构
     */

    private String OrgId;
    /**
     * userId : 所属人
     */

    private String UserId;
    /**
     * appId : 所属应用
     */

    private String AppId;
    /**
     * 任务状态
     */

    private int TaskState;
    /**
     * 门店名称
     */
    private String StoreName;


    /**
     * 任务id
     */
    private String TaskId;

    /**
     * 子任务id
     */
    private String SubId;

    /**
     * provinceCode : 省代码
     */

    private List<String> ProvinceCode;
    /**
     * cityCode : 市代码
     */

    private List<String> CityCode;
    /**
     * districtCode : 区代码
     */

    private List<String> DistrictCode;
    /**
     * locationId : 商圈类型
     */

    private List<String> LocationId;
    /**
     * communityId : 门店位置
     */

    private List<String> CommunityId;
    /**
     * storeTypeId : 门店类型
     */

    private List<String> StoreTypeId;
    /**
     * storeSecTypeId : 门店二级类型
     */

    private List<String> StoreSecTypeId;
    /**
     * pageIndex : 页码
     */

    private int PageIndex;
    /**
     * pageSize : 每页分页
     */

    private int PageSize;

    /**
     * longitude : 经度
     */

    private String Longitude;
    /**
     * latitude : 纬度
     */

    private String Latitude;

    public String getIdentifyNumber() {
        return IdentifyNumber;
    }

    public void setIdentifyNumber(String identifyNumber) {
        IdentifyNumber = identifyNumber;
    }

    /**
     * Returns the caller's own list, not a copy, so edits made through it change this request.
     */
    public List<String> getCompleteUserIds() {
        return CompleteUserIds;
    }

    public void setCompleteUserIds(List<String> completeUserIds) {
        CompleteUserIds = completeUserIds;
    }

    /**
     * The four time bounds are free-form strings. No format or start-before-end order is checked
     * here, and any bound left unset stays null.
     */
    public String getTaskStartTime() {
        return TaskStartTime;
    }

    public void setTaskStartTime(String taskStartTime) {
        TaskStartTime = taskStartTime;
    }

    public String getTaskEndTime() {
        return TaskEndTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        TaskEndTime = taskEndTime;
    }

    public String getExecuteStartTime() {
        return ExecuteStartTime;
    }

    public void setExecuteStartTime(String executeStartTime) {
        ExecuteStartTime = executeStartTime;
    }

    public String getExecuteEndTime() {
        return ExecuteEndTime;
    }

    public void setExecuteEndTime(String executeEndTime) {
        ExecuteEndTime = executeEndTime;
    }

    /**
     * These bean-style accessors are named for mySelf while the field is IsMySelf. The primitive
     * defaults to false, so a request that never calls the setter carries false, the same as an
     * explicit false.
     */
    public boolean isMySelf() {
        return IsMySelf;
    }

    public void setMySelf(boolean mySelf) {
        IsMySelf = mySelf;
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

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    /**
     * TaskState is a primitive int that starts at 0, so an unset state cannot be told apart from
     * an explicit 0.
     */
    public int getTaskState() {
        return TaskState;
    }

    public void setTaskState(int taskState) {
        TaskState = taskState;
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

    public String getSubId() {
        return SubId;
    }

    public void setSubId(String subId) {
        SubId = subId;
    }

    /**
     * The region and store-category lists are kept by reference and may stay null. An empty list
     * and null are distinct values that this class does not merge.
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

    /**
     * PageIndex and PageSize are ints that start at 0 with no range check. A caller must set both,
     * since a zero page size reaches the request unchanged.
     */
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

    /**
     * Longitude and latitude are held as strings with no numeric parsing or range check, so any
     * text set here is passed on as is.
     */
    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }
}

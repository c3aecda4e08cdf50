/*
 * Serializable request holder for task plan summaries grouped by type or by store, as the class
 * note says. It carries the caller's organization, user and application ids, task and execution
 * time windows, a finish-rate range, a store name, task and sub ids, and the executor ids counted
 * as complete. It also has the same region and store type filter lists as TMTaskSelectParam. All
 * values are plain fields behind getters and setters with no checks, so any range order or format
 * rule must be enforced by whoever fills the object.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 任务方案，按类型，按门店列表入参实体类
 */
public class TMTaskTypeStoreSumParam implements Serializable {
    private String OrgId;
    private String UserId;
    private String AppId;//应用ID
    private String IdentifyNumber;
    /**
     * Time bounds are kept as strings, not dates, so the caller decides their format and nothing
     * here parses them. The getter and setter keep the TaskStar spelling.
     */
    private String TaskStarTime;//任务开始时间
    private String TaskEndTime;//任务结束时间
    private String ExecuteStartTime;//执行开始时间
    private String ExecuteEndTime;//执行开始结束时间
    private List<String> CompleteUserIds;//完成状态的执行人id
    /**
     * This is a boxed Boolean, unlike the primitive in TMTaskSelectParam. It starts as null, so
     * "not set" is distinct from false, and unboxing getMySelf() into a boolean throws
     * NullPointerException when nothing was set.
     */
    private Boolean IsMySelf;//true：只看自己的
    /**
     * The finish-rate bounds are also strings, so no numeric or ordering check is made. For
     * example, a min of "80" and a max of "20" are stored exactly as given.
     */
    private String MinFinishRate;
    private String MaxFinishRate;
    private String StoreName;
    private String TaskId;
    private String SubId;

    /**
     * The region and store type lists default to null and are held by reference, as in
     * TMTaskSelectParam.
     */
    private List<String> ProvinceCode;
    private List<String> CityCode;
    private List<String> DistrictCode;
    private List<String> LocationId;
    private List<String> CommunityId;
    private List<String> StoreTypeId;
    private List<String> StoreSecTypeId;

    /**
     * The accessors do not follow the field order, but the getters and setters below cover every
     * field declared above. The flag's pair uses the get prefix because its type is the Boolean
     * wrapper.
     */
    public String getIdentifyNumber() {
        return IdentifyNumber;
    }

    public void setIdentifyNumber(String identifyNumber) {
        IdentifyNumber = identifyNumber;
    }

    public String getTaskStarTime() {
        return TaskStarTime;
    }

    public void setTaskStarTime(String taskStarTime) {
        TaskStarTime = taskStarTime;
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

    public List<String> getCompleteUserIds() {
        return CompleteUserIds;
    }

    public void setCompleteUserIds(List<String> completeUserIds) {
        CompleteUserIds = completeUserIds;
    }

    public Boolean getMySelf() {
        return IsMySelf;
    }

    public void setMySelf(Boolean mySelf) {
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

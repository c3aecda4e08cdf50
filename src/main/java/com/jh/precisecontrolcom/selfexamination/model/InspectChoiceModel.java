/*
 * Holds the values for requesting active self-inspection tasks: a rate range, two date ranges, and
 * lists of ids or codes for people, locations, communities, store types and regions. Every value
 * is a string or a list of strings, so ranges stay unparsed and nothing here checks that a minimum
 * is below its maximum or a start before its end. Lists are stored and returned as passed, without
 * copying, and any field left unset stays null.
 */
package com.jh.precisecontrolcom.selfexamination.model;

import java.util.List;

/**
 * 自检主动任务 筛选条件 请求服务端数据 实体类
 */
public class InspectChoiceModel {

    /**
     * Lower bound of the rate range, paired with RateMax; both are kept as text with no numeric
     * check.
     */
    private String RateMin;

    private String RateMax;

    /**
     * StartDateBegin and EndDateBegin form one date range, StartDateFinish and EndDateFinish a
     * second; none of the four strings is format-checked here.
     */
    private String StartDateBegin;

    private String EndDateBegin;

    private String StartDateFinish;

    private String EndDateFinish;

    /**
     * Each list field may hold several ids or codes; a null list and an empty list are both
     * possible and are treated no differently by this class.
     */
    private List<String> People;

    private List<String> LocationId;

    private List<String> CommunityId;

    private List<String> StoreSecTypeId;

    /**
     * ProvinceCode, CityCode and DistrictCode are independent lists; nothing here keeps them
     * consistent with one another.
     */
    private List<String> ProvinceCode;

    private List<String> CityCode;

    private List<String> DistrictCode;

    public String getRateMin() {
        return RateMin;
    }

    public void setRateMin(String rateMin) {
        RateMin = rateMin;
    }

    public String getRateMax() {
        return RateMax;
    }

    public void setRateMax(String rateMax) {
        RateMax = rateMax;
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

    public List<String> getPeople() {
        return People;
    }

    public void setPeople(List<String> people) {
        People = people;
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

    public List<String> getStoreSecTypeId() {
        return StoreSecTypeId;
    }

    public void setStoreSecTypeId(List<String> storeSecTypeId) {
        StoreSecTypeId = storeSecTypeId;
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
}

/*
 * Carries the filter and paging inputs of a list query: app, organisation and user ids, a day
 * count, an IsBackStage flag, a page index and size, a start and end time, store and street
 * filters, and list filters for store type, area, process type and process status, plus a source.
 * It holds values only. Nothing here validates ranges or sets any field to a value other than its
 * default.
 */
package com.jh.precisecontrolcom.electronexamine.data;

import java.util.List;

public class ElectronParam {

    /**
     * OrgId : string
     * ByDays : 0
     * IsBackStage : false
     * PageIndex : 1
     * PageSize : 2
     * StartTime : 2018-10-22T16:05:48.948Z
     * EndTime : 2018-10-22T16:05:48.948Z
     * StoreName : string
     * StreetCode : string
     * DistrectCode : string
     * StoreType : ["string"]
     * AreaCode : ["string"]
     * ProcessType : [0]
     * ProcessStatus : [0]
     * EleSource : string
     */
    private String AppId;
    private String OrgId;
    private String UserId;
    /**
     * ByDays is an int that starts at 0, and no rule in this class relates it to StartTime and
     * EndTime, so both can be set at once.
     */
    private int ByDays;
    /**
     * Starts false, the same value a boolean field gets by default, so the initialiser does not
     * change behaviour.
     */
    private boolean IsBackStage = false;
    /**
     * PageIndex and PageSize start at 0 while the listing shows 1 and 2, so a caller must set
     * both, and nothing here rejects a zero or negative value.
     */
    private int PageIndex;
    private int PageSize;
    /**
     * StartTime and EndTime are strings; the listing shows a timestamp ending in Z, and nothing
     * here parses it.
     */
    private String StartTime;
    private String EndTime;
    private String StoreName;
    private String StreetCode;
    private String DistrectCode;
    /**
     * The four list filters are null until set; StoreType and AreaCode hold strings and
     * ProcessType and ProcessStatus hold integers, each shown in the listing with one element.
     */
    private List<String> StoreType;
    private List<String> AreaCode;
    private List<Integer> ProcessType;
    private List<Integer> ProcessStatus;
    private String EleSource;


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

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }


    public int getByDays() {
        return ByDays;
    }

    public void setByDays(int ByDays) {
        this.ByDays = ByDays;
    }

    public boolean isIsBackStage() {
        return IsBackStage;
    }

    public void setIsBackStage(boolean IsBackStage) {
        this.IsBackStage = IsBackStage;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String StoreName) {
        this.StoreName = StoreName;
    }

    public String getStreetCode() {
        return StreetCode;
    }

    public void setStreetCode(String StreetCode) {
        this.StreetCode = StreetCode;
    }

    public String getDistrectCode() {
        return DistrectCode;
    }

    public void setDistrectCode(String DistrectCode) {
        this.DistrectCode = DistrectCode;
    }

    public List<String> getStoreType() {
        return StoreType;
    }

    public void setStoreType(List<String> StoreType) {
        this.StoreType = StoreType;
    }

    public List<String> getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(List<String> AreaCode) {
        this.AreaCode = AreaCode;
    }

    public List<Integer> getProcessType() {
        return ProcessType;
    }

    public void setProcessType(List<Integer> ProcessType) {
        this.ProcessType = ProcessType;
    }

    public List<Integer> getProcessStatus() {
        return ProcessStatus;
    }

    public void setProcessStatus(List<Integer> ProcessStatus) {
        this.ProcessStatus = ProcessStatus;
    }

    public String getEleSource() {
        return EleSource;
    }

    public void setEleSource(String eleSource) {
        EleSource = eleSource;
    }
}

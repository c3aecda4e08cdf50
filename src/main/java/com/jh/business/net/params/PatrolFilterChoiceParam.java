package com.jh.business.net.params;

import java.util.List;

/**
 * 自查与执法列表的筛选参数：searchStoreParam 为筛选条件
 */
public class PatrolFilterChoiceParam {
    private FilterStoreParam searchStoreParam;

    public FilterStoreParam getSearchStoreParam() {
        return searchStoreParam;
    }

    public void setSearchStoreParam(FilterStoreParam searchStoreParam) {
        this.searchStoreParam = searchStoreParam;
    }

    /**
     * 筛选条件：时间段、执法状态、业态、区域、检查类型、门店名、分页与位置
     */
    public class FilterStoreParam extends CommonParam {
        private String StartDate;
        private String EndDate;
        private String EnforceState;
        private List<String> FirstBusinessTypeIds;
        private List<String> SecondBusinessTypeIds;
        private List<String> LocationIds;
        private List<String> ComInspectTypeIds;
        private String StoreName;
        private String PageSize;
        private String PageNum;
        private int PageIndex;
        private String InspectResult;
        private int ReformStatus;
        private int IsMyOrder;
        private double Latitude;
        private double Longitude;

        public void setStartDate(String startDate) {
            StartDate = startDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public void setEnforceState(String enforceState) {
            EnforceState = enforceState;
        }

        public void setFirstBusinessTypeIds(List<String> firstBusinessTypeIds) {
            FirstBusinessTypeIds = firstBusinessTypeIds;
        }

        public void setSecondBusinessTypeIds(List<String> secondBusinessTypeIds) {
            SecondBusinessTypeIds = secondBusinessTypeIds;
        }

        public void setLocationIds(List<String> locationIds) {
            LocationIds = locationIds;
        }

        public void setComInspectTypeIds(List<String> comInspectTypeIds) {
            ComInspectTypeIds = comInspectTypeIds;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        public void setPageSize(String pageSize) {
            PageSize = pageSize;
        }

        public void setPageNum(String pageNum) {
            PageNum = pageNum;
        }

        public void setPageIndex(int pageIndex) {
            PageIndex = pageIndex;
        }

        public void setInspectResult(String inspectResult) {
            InspectResult = inspectResult;
        }

        public void setReformStatus(int reformStatus) {
            ReformStatus = reformStatus;
        }

        public void setIsMyOrder(int isMyOrder) {
            IsMyOrder = isMyOrder;
        }

        public void setLatitude(double latitude) {
            Latitude = latitude;
        }

        public void setLongitude(double longitude) {
            Longitude = longitude;
        }
    }
}

package com.jh.precisecontrolcom.patrol.net.params;

import com.jh.precisecontrolcom.patrol.utils.ParamBeanUtils;

/**
 * 门店列表的筛选参数：searchStoreParam 为筛选条件
 */
public class PatrolFilterStoreParam {
    private FilterStoreParam searchStoreParam;

    public FilterStoreParam getSearchStoreParam() {
        return searchStoreParam;
    }

    public void setSearchStoreParam(FilterStoreParam searchStoreParam) {
        this.searchStoreParam = searchStoreParam;
    }

    /**
     * 筛选条件：业态、区域、关键字、检查状态与分页
     */
    public class FilterStoreParam extends CommonParam {
        private String StoreTypeId;
        private String StoreTypeLevel;
        private String LocationId;
        private String LocationLevel;
        private String Keywords;
        private String InspectEnum;
        private String Time;
        private int Count;
        private String PageNo;

        /** The six filter values in order, filled with the current app, org, user and client type. */
        public FilterStoreParam getFilterStoreParam(String storeTypeId, String storeTypeLevel, String locationId,
                                                    String locationLevel, String keywords, String inspectEnum) {
            StoreTypeId = storeTypeId;
            StoreTypeLevel = storeTypeLevel;
            LocationId = locationId;
            LocationLevel = locationLevel;
            Keywords = keywords;
            InspectEnum = inspectEnum;
            new ParamBeanUtils<FilterStoreParam>().setParamValue(this);
            return this;
        }

        public void setStoreTypeId(String storeTypeId) {
            StoreTypeId = storeTypeId;
        }

        public void setStoreTypeLevel(String storeTypeLevel) {
            StoreTypeLevel = storeTypeLevel;
        }

        public void setLocationId(String locationId) {
            LocationId = locationId;
        }

        public void setLocationLevel(String locationLevel) {
            LocationLevel = locationLevel;
        }

        public void setKeywords(String keywords) {
            Keywords = keywords;
        }

        public void setInspectEnum(String inspectEnum) {
            InspectEnum = inspectEnum;
        }

        public void setTime(String time) {
            Time = time;
        }

        public void setCount(int count) {
            Count = count;
        }

        public void setPageNo(String pageNo) {
            PageNo = pageNo;
        }
    }
}

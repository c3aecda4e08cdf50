package com.jh.business.net.params;

/**
 * 执法列表的筛选参数：searchStoreParam 为筛选条件
 */
public class PatrolLawForcementParam {
    private FilterLowParam searchStoreParam;

    public FilterLowParam getSearchStoreParam() {
        return searchStoreParam;
    }

    public void setSearchStoreParam(FilterLowParam searchStoreParam) {
        this.searchStoreParam = searchStoreParam;
    }

    /**
     * 筛选条件：关键字、时间与条数
     */
    public class FilterLowParam extends CommonParam {
        private String Keywords;
        private String Time;
        private int Count;

        /** Keywords and time, filled with the current app, org, user and client type. */
        public FilterLowParam getFilterStoreParam(String keywords, String time) {
            Keywords = keywords;
            Time = time;
            new com.jh.business.util.ParamBeanUtils<FilterLowParam>().setParamValue(this);
            return this;
        }

        public void setKeywords(String keywords) {
            Keywords = keywords;
        }

        public void setTime(String time) {
            Time = time;
        }

        public void setCount(int count) {
            Count = count;
        }
    }
}

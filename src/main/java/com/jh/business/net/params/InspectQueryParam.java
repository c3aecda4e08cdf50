package com.jh.business.net.params;

import com.jh.business.util.ParamBeanUtils;

/**
 * 年度检查记录请求参数：门店参数加年份
 */
public class InspectQueryParam extends CommonStoreParam {
    private String Year;

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    /** Sets the store and year, then fills in the current app, org, user and client type. */
    public static InspectQueryParam getInspectQueryParam(String storeId, String year) {
        InspectQueryParam param = new InspectQueryParam();
        param.setStoreId(storeId);
        param.setYear(year);
        new ParamBeanUtils<InspectQueryParam>().setParamValue(param);
        return param;
    }
}

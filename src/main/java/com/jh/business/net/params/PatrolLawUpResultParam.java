package com.jh.business.net.params;

import java.util.List;

/**
 * 批量执法结果请求参数：commonParam 为执法的检查记录与照片
 */
public class PatrolLawUpResultParam {
    private FilterLowUpParam commonParam;

    public FilterLowUpParam getCommonParam() {
        return commonParam;
    }

    public void setCommonParam(FilterLowUpParam commonParam) {
        this.commonParam = commonParam;
    }

    /**
     * 执法的检查记录id与照片地址
     */
    public class FilterLowUpParam extends CommonParam {
        private List<String> Ids;
        private String ImageUrl;

        /** The record ids and photo, filled with the current app, org, user and client type. */
        public FilterLowUpParam getFilterStoreParam(List<String> ids, String imageUrl) {
            Ids = ids;
            ImageUrl = imageUrl;
            new com.jh.business.util.ParamBeanUtils<FilterLowUpParam>().setParamValue(this);
            return this;
        }
    }
}

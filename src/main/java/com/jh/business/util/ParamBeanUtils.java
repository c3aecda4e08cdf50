/*
 * Fills the four common request fields (app id, client type, user id and org id) with values read
 * from ParamUtils.
 */
package com.jh.business.util;

import com.jh.business.net.params.CommonParam;
import com.jh.patrol.net.ParamUtils;

/**
 * 参数设置类
 */
public class ParamBeanUtils<T extends CommonParam> {

    /**
     * Writes into an existing object of any CommonParam subtype and leaves its other fields
     * unchanged.
     */
    public void setParamValue(T t) {
        t.setAppId(ParamUtils.getAppId());
        t.setClientType(ParamUtils.getClientType());
        t.setUserId(ParamUtils.getUserId());
        t.setOrgId(ParamUtils.getOrgId());
    }

    /**
     * Builds a new plain CommonParam for callers that need no subtype.
     */
    public static CommonParam getCommonParam() {
        CommonParam commonParam = new CommonParam();
        commonParam.setAppId(ParamUtils.getAppId());
        commonParam.setClientType(ParamUtils.getClientType());
        commonParam.setUserId(ParamUtils.getUserId());
        commonParam.setOrgId(ParamUtils.getOrgId());
        return commonParam;
    }
}

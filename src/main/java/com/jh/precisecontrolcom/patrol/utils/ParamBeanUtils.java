/*
 * Fills the four common request fields (app id, client type, user id and org id) from ParamUtils.
 * The instance method fills an existing CommonParam subtype, and the static method builds and
 * fills a plain CommonParam.
 */
package com.jh.precisecontrolcom.patrol.utils;

import com.jh.precisecontrolcom.patrol.net.params.CommonParam;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;

/**
 * 设置参数bean 的数据
 *            
 */
public class ParamBeanUtils<T extends CommonParam> {
    /**
     * 设置每个参数的公共属性
     *
     */
    public void setParamValue(T param)
    {
        // Overwrites any values already on param; a null param fails on this first call.
        param.setAppId(ParamUtils.getAppId());
        param.setClientType(ParamUtils.getClientType());
        param.setUserId(ParamUtils.getUserId());
        param.setOrgId(ParamUtils.getOrgId());
    }

    public static CommonParam getCommonParam(){
        CommonParam param = new CommonParam();
        param.setAppId(ParamUtils.getAppId());
        param.setClientType(ParamUtils.getClientType());
        param.setUserId(ParamUtils.getUserId());
        param.setOrgId(ParamUtils.getOrgId());
        return param;
    }
}

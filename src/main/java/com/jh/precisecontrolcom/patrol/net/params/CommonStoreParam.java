package com.jh.precisecontrolcom.patrol.net.params;

import com.jh.precisecontrolcom.patrol.utils.ParamBeanUtils;

/**
 * 门店接口参数：公共参数加门店id
 */
public class CommonStoreParam extends CommonParam {

    private String StoreId;

    public CommonStoreParam() {
    }

    public CommonStoreParam(String storeId) {
        this.StoreId = storeId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    /** A parameter for storeId filled with the current app, org, user and client type. */
    public static CommonStoreParam getCommonStoreParam(String storeId) {
        CommonStoreParam param = new CommonStoreParam(storeId);
        new ParamBeanUtils<CommonStoreParam>().setParamValue(param);
        return param;
    }
}

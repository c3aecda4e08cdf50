package com.jh.business.net.params;

import com.jh.business.util.ParamBeanUtils;

/**
 * 检查结果请求参数：门店参数加检查记录id
 */
public class CommonStoreResultParam extends CommonStoreParam {
    private String InspectRecordId;

    public CommonStoreResultParam(String storeId, String inspectRecordId) {
        super(storeId);
        InspectRecordId = inspectRecordId;
    }

    public String getInspectRecordId() {
        return InspectRecordId;
    }

    /** A parameter for the store and record filled with the current app, org, user and client type. */
    public static CommonStoreResultParam getCommonStoreParam(String storeId, String inspectRecordId) {
        CommonStoreResultParam param = new CommonStoreResultParam(storeId, inspectRecordId);
        new ParamBeanUtils<CommonStoreResultParam>().setParamValue(param);
        return param;
    }
}

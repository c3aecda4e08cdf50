package com.jh.business.net.params;

import com.jh.business.util.ParamBeanUtils;

/**
 * 执法结果请求参数：门店参数加执法结果、期限、检查记录、备注和执法人信息
 */
public class EnforceParam extends CommonStoreParam {
    private String EnforceResultId;
    private String Deadline;
    private String InspectRecordId;
    private String Remark;
    private String EnfAuthUserProfile;

    public EnforceParam() {
    }

    public EnforceParam(String storeId, String enforceResultId, String deadline, String inspectRecordId, String remark, String enfAuthUserProfile) {
        super(storeId);
        EnforceResultId = enforceResultId;
        Deadline = deadline;
        InspectRecordId = inspectRecordId;
        Remark = remark;
        EnfAuthUserProfile = enfAuthUserProfile;
    }

    /** Builds the parameter, then fills in the current app, org, user and client type. */
    public static EnforceParam getEnforceParam(String storeId, String enforceResultId, String deadline, String inspectRecordId, String remark, String enfAuthUserProfile) {
        EnforceParam param = new EnforceParam(storeId, enforceResultId, deadline, inspectRecordId, remark, enfAuthUserProfile);
        new ParamBeanUtils<EnforceParam>().setParamValue(param);
        return param;
    }
}

package com.jh.business.net.params;

import com.jh.business.util.ParamBeanUtils;

/**
 * 接口公共参数：应用、组织、用户和客户端类型
 */
public class CommonParam {
    private String AppId;
    private String OrgId;
    private String UserId;
    private String ClientType;

    /** A new parameter filled with the current app, org, user and client type. */
    public static CommonParam getCommonParam() {
        return ParamBeanUtils.getCommonParam();
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setClientType(String clientType) {
        ClientType = clientType;
    }
}

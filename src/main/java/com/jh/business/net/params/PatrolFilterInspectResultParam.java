package com.jh.business.net.params;

/**
 * 检查结果筛选项请求参数：应用和类型
 */
public class PatrolFilterInspectResultParam {
    private String AppId;
    private int Type;

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setType(int type) {
        Type = type;
    }
}

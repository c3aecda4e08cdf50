package com.jh.business.net.params;

import java.util.List;

/**
 * 执法结果公示请求参数：公共参数加子任务id列表
 */
public class AddInspectionPublicityParam extends CommonParam {
    private List<String> SubTaskId;

    public void setSubTaskId(List<String> subTaskId) {
        SubTaskId = subTaskId;
    }
}

package com.jh.qgpgoodscomponentnew.event;

import com.jh.qgp.base.BaseQGPEvent;

/**
 * Posted when 评价类型信息 (the model's EvaluationStatisDto) was answered; the tag is the asking page's model.
 */
public class GoodsPingjiaTypeEvent extends BaseQGPEvent {
    private boolean success;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}

/*
 * Reports the outcome of an operation on top of BaseQGPEvent: a failure message, and a success
 * flag that stays false until setSuccess(true) is called.
 */
package com.jh.qgp.goodsmine.event;

import com.jh.qgp.base.BaseQGPEvent;

public class MyCommentDetailsEvent extends BaseQGPEvent {
    private String failedMsg;
    private boolean isSuccess;

    public void setFailedMsg(String failedMsg) {
        this.failedMsg = failedMsg;
    }

    public String getFailedMsg() {
        return failedMsg;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}

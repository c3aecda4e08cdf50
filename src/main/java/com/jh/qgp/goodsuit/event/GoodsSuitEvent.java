/*
 * Event carrying whether an operation succeeded and, on failure, a message; unset values stay
 * false and null.
 */
package com.jh.qgp.goodsuit.event;

import com.jh.qgp.base.BaseQGPEvent;

public class GoodsSuitEvent extends BaseQGPEvent{
    
    private String failedMsg;
    private boolean isSuccess;

    public String getFailedMsg() {
        return failedMsg;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setFailedMsg(String failedMsg) {
        this.failedMsg = failedMsg;
    }

}

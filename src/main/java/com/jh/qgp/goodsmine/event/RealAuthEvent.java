/*
 * Adds an int position to the failure message and success flag carried on BaseQGPEvent. Position
 * starts at -1 rather than 0, so an event whose position was never set differs from one that
 * points at index 0.
 */
package com.jh.qgp.goodsmine.event;

import com.jh.qgp.base.BaseQGPEvent;

/**
 * 实名认证
 * 
 */
public class RealAuthEvent extends BaseQGPEvent {
    private String failedMsg;
    private boolean isSuccess;
    private int position = -1;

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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}

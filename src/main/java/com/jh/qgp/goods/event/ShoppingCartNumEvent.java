/*
 * Reports a success flag and failure message. Unlike the other events it does not extend
 * BaseQGPEvent, so it has no tag. Both fields start false and null.
 */
package com.jh.qgp.goods.event;

public class ShoppingCartNumEvent {

    private boolean isSuccess;
    private String failedMsg;
    public ShoppingCartNumEvent(){
    }
    public String getFailedMsg() {
        return failedMsg;
    }

    public void setFailedMsg(String failedMsg) {
        this.failedMsg = failedMsg;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}

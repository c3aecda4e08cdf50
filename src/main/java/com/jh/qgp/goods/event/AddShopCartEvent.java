package com.jh.qgp.goods.event;


public class AddShopCartEvent {
    private boolean currentComments;
    private Object tag;
    private boolean success;
    private String errorMsg;

    public boolean isCurrentComments() {
        return currentComments;
    }

    public void setCurrentComments(boolean value) {
        currentComments = value;
    }

    public void setTag(Object value) {
        tag = value;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean value) {
        success = value;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String value) {
        errorMsg = value;
    }
}

package com.jh.qgp.goods.event;

/**
 * Posted when the goods' comments were loaded; errorMsg is set when that failed.
 */
public class CommetEvent {
    private final boolean success;
    private final String errorMsg;

    public CommetEvent(boolean success, String errorMsg) {
        this.success = success;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

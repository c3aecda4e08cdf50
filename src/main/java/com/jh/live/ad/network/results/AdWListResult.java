package com.jh.live.ad.network.results;

/**
 * Answer to RequestAdWList: Data tells whether the user is on the white list.
 */
public class AdWListResult {
    private boolean IsSuccess;
    private String Message;
    private boolean Data;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public boolean isData() {
        return Data;
    }

    public void setData(boolean data) {
        Data = data;
    }
}

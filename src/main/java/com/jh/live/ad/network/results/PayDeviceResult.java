package com.jh.live.ad.network.results;

/**
 * Answer to RequestPayDevice: Data tells whether the store has bought the video service.
 */
public class PayDeviceResult {
    private boolean IsSuccess;
    private String Message;
    private boolean Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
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

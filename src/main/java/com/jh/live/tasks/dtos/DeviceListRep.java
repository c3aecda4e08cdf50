package com.jh.live.tasks.dtos;

/**
 * Answer to the live device list request: the devices sit under Data.List.
 */
public class DeviceListRep {
    private boolean IsSuccess;
    private String Message;
    private DataList Data;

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

    public DataList getData() {
        return Data;
    }

    public void setData(DataList data) {
        Data = data;
    }
}

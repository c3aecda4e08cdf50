package com.jh.live.auth.dtos.result;

public class ResLiveAuthDto {
    private ResLiveAuthDataDto Data;
    private boolean IsSuccess;
    private String Message;

    public ResLiveAuthDataDto getData() {
        return Data;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}

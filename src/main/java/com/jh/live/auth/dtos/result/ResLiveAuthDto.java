package com.jh.live.auth.dtos.result;

public class ResLiveAuthDto {
    private String Data;
    private boolean IsSuccess;
    private String Message;

    public String getData() {
        return Data;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}

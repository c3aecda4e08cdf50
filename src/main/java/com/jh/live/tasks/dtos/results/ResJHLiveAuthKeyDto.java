package com.jh.live.tasks.dtos.results;

public class ResJHLiveAuthKeyDto {
    private boolean IsSuccess;
    private String Message;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}

package com.jh.live.tasks.dtos.results;

public class ResGetStoreOnLineTimesDto {
    private boolean IsSuccess;
    private String Message;
    private String onlineMsg;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public String getOnlineMsg() {
        return onlineMsg;
    }
}

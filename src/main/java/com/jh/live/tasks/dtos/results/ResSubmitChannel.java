package com.jh.live.tasks.dtos.results;

public class ResSubmitChannel {
    private String Message;
    private boolean IsSuccess;

    public String getMessage() {
        return Message;
    }

    public boolean getIsSuccess() {
        return IsSuccess;
    }
}

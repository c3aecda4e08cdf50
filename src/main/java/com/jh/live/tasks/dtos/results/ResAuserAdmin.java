package com.jh.live.tasks.dtos.results;

public class ResAuserAdmin {
    private String Message;
    private boolean IsSuccess;

    public String getMessage() {
        return Message;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }
}

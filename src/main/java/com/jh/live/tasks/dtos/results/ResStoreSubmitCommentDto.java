package com.jh.live.tasks.dtos.results;

public class ResStoreSubmitCommentDto {
    private String Message;
    private boolean IsSuccess;

    public String getMessage() {
        return Message;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }
}

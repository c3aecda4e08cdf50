package com.jh.live.tasks.dtos.results;

public class ResStoreCommentDto {
    private String commentModel;
    private boolean IsSuccess;
    private String Message;

    public String getCommentModel() {
        return commentModel;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}

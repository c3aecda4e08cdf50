package com.jh.live.tasks.dtos.results;

public class ResStoreCommentDto {
    private ResStoreCommentModelDto commentModel;
    private boolean IsSuccess;
    private String Message;

    public ResStoreCommentModelDto getCommentModel() {
        return commentModel;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}

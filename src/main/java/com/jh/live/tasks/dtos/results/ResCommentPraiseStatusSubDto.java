package com.jh.live.tasks.dtos.results;

public class ResCommentPraiseStatusSubDto {
    private String greateStatus;
    private String commentId;

    public String getGreateStatus() {
        return greateStatus;
    }

    public String getCommentId() {
        return commentId;
    }
}

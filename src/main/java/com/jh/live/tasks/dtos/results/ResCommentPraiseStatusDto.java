package com.jh.live.tasks.dtos.results;

import java.util.List;

public class ResCommentPraiseStatusDto {
    private List<ResCommentPraiseStatusSubDto> greateComments;
    private boolean IsSuccess;
    private String Message;

    public List<ResCommentPraiseStatusSubDto> getGreateComments() {
        return greateComments;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}

package com.jh.live.tasks.dtos.results;

import java.util.List;

public class ResStoreCommentReplayDto {
    private List<ResStoreCommentReplayListDto> firstLevelComments;
    private int totalCounts;
    private boolean IsSuccess;
    private String Message;

    public List<ResStoreCommentReplayListDto> getFirstLevelComments() {
        return firstLevelComments;
    }

    public int getTotalCounts() {
        return totalCounts;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}

/*
 * Holds one page of a comment list result: the success flag and message, three paging counters
 * kept as text, the comment entries, and a list of LiveDetailCommentTag entries. It contains only
 * plain fields and accessors.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

public class ResLiveCommentListDto extends BaseDto{
    private boolean IsSuccess;
    private String Message;
    /**
     * pageCounts, pageNum and totalCounts are strings, so callers must parse them before doing
     * arithmetic; null or non-numeric text passes through untouched.
     */
    private String pageCounts;
    private String pageNum;
    private String totalCounts;
    /**
     * Both lists stay null until set, so callers that iterate over them must check for null first.
     */
    private List<LiveStoreCommentDetailPlus> comments;
    private List<LiveDetailCommentTag> commentTags;
    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getPageCounts() {
        return pageCounts;
    }

    public void setPageCounts(String pageCounts) {
        this.pageCounts = pageCounts;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getTotalCounts() {
        return totalCounts;
    }

    public void setTotalCounts(String totalCounts) {
        this.totalCounts = totalCounts;
    }

    public List<LiveStoreCommentDetailPlus> getComments() {
        return comments;
    }

    public void setComments(List<LiveStoreCommentDetailPlus> comments) {
        this.comments = comments;
    }

    /**
     * The boolean accessors are named isIsSuccess/setIsSuccess to match the field spelled
     * IsSuccess.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public List<LiveDetailCommentTag> getCommentTags() {
        return commentTags;
    }

    public void setCommentTags(List<LiveDetailCommentTag> commentTags) {
        this.commentTags = commentTags;
    }
}

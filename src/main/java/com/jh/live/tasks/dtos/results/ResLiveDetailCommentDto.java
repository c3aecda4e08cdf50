/*
 * Holds a comment summary: a success flag, a total count as text, per-score details, tags,
 * individual comment details, and a result description. It contains only plain fields and
 * accessors.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

public class ResLiveDetailCommentDto extends BaseDto{

    /**
     * IsSuccess is primitive and reads false when never set.
     */
    private boolean IsSuccess;
    /**
     * totalNum is a string and is not checked against the size of commentDetails.
     */
    private String totalNum;
    private List<LiveDetailCommentScore> scoreDetail;
    private String resultDesc;
    private List<LiveDetailCommentTag> commentTags;
    private List<LiveStoreCommentDetail> commentDetails;

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public List<LiveDetailCommentTag> getCommentTags() {
        return commentTags;
    }

    public void setCommentTags(List<LiveDetailCommentTag> commentTags) {
        this.commentTags = commentTags;
    }

    /**
     * getCommentdetails and setCommentdetails spell "details" with a lower-case d, while the field
     * is commentDetails; both still read and write that same field.
     */
    public List<LiveStoreCommentDetail> getCommentdetails() {
        return commentDetails;
    }

    public void setCommentdetails(List<LiveStoreCommentDetail> commentdetails) {
        this.commentDetails = commentdetails;
    }

    public List<LiveDetailCommentScore> getScoreDetail() {
        return scoreDetail;
    }

    public void setScoreDetail(List<LiveDetailCommentScore> scoreDetail) {
        this.scoreDetail = scoreDetail;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }
}

/*
 * Describes one complaint record: whether it targets a main comment, when and why it was filed, a
 * dealState code, and the comment objects it concerns. Fields are set and read directly with no
 * checks, and the ints stay 0 until set.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResComplaintRecordListDto extends BaseDto {
    //是否主评论 0:否  1:是
    private int isMainComment;
    //提交投诉日期
    private String submitDate;
    //投诉原因
    private String reason;

    /**
     * Plain int with no meaning fixed here; it reads 0 until set.
     */
    private int dealState;
    //一级评论
    private ResComplaintRecordReplayDto firstLevelComments;
    /**
     * 主评论
     */
    private ResComplaintRecordCommentDto mainComment;

    public int getIsMainComment() {
        return isMainComment;
    }

    public void setIsMainComment(int isMainComment) {
        this.isMainComment = isMainComment;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getDealState() {
        return dealState;
    }

    public void setDealState(int dealState) {
        this.dealState = dealState;
    }

    public ResComplaintRecordReplayDto getFirstLevelComments() {
        return firstLevelComments;
    }

    public void setFirstLevelComments(ResComplaintRecordReplayDto firstLevelComments) {
        this.firstLevelComments = firstLevelComments;
    }

    public ResComplaintRecordCommentDto getMainComment() {
        return mainComment;
    }

    public void setMainComment(ResComplaintRecordCommentDto mainComment) {
        this.mainComment = mainComment;
    }
}

package com.jh.live.tasks.dtos.results;

public class ResStoreCommentReplayListDto {
    private String userIcon;
    private String userName;
    private String commentDate;
    private String content;
    private String complaintState;
    private String commentId;

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getContent() {
        return content;
    }

    public String getComplaintState() {
        return complaintState;
    }

    public void setComplaintState(String value) {
        complaintState = value;
    }

    public String getCommentId() {
        return commentId;
    }
}

package com.pelmedor.mvpPublicComponentInterface.model;

import java.util.List;

/**
 * 评论：服务端返回的评论及回复，*Str 为显示用的内容
 */
public class StoryComment {
    private String StoryId;
    private String NewsId;
    private String CommentId;
    private String CommentContent;
    private String Content;
    private String CommentTime;
    private int ReplyCount;
    private String UserId;
    private String UserName;
    private String UserPhoto;
    private List<CommentReply> ReplyList;
    private CharSequence CommentContentStr;
    private String CommentTimeStr;
    private String UserPhotoStr;

    public void setStoryId(String storyId) {
        StoryId = storyId;
    }

    public String getNewsId() {
        return NewsId;
    }

    public String getCommentId() {
        return CommentId;
    }

    public void setCommentId(String commentId) {
        CommentId = commentId;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public String getContent() {
        return Content;
    }

    public String getCommentTime() {
        return CommentTime;
    }

    public void setCommentTime(String commentTime) {
        CommentTime = commentTime;
    }

    public void setReplyCount(int replyCount) {
        ReplyCount = replyCount;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public List<CommentReply> getReplyList() {
        return ReplyList;
    }

    public void setReplyList(List<CommentReply> replyList) {
        ReplyList = replyList;
    }

    public CharSequence getCommentContentStr() {
        return CommentContentStr;
    }

    public void setCommentContentStr(CharSequence commentContentStr) {
        CommentContentStr = commentContentStr;
    }

    public String getCommentTimeStr() {
        return CommentTimeStr;
    }

    public void setCommentTimeStr(String commentTimeStr) {
        CommentTimeStr = commentTimeStr;
    }

    public String getUserPhotoStr() {
        return UserPhotoStr;
    }

    public void setUserPhotoStr(String userPhotoStr) {
        UserPhotoStr = userPhotoStr;
    }
}

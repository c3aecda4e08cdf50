/*
 * Holds one comment or reply through plain getters and setters. It combines the server fields,
 * meaning ids, time, content, location and the author's id, name and photo, with client-only
 * state: a refreshing flag, the count of replies still hidden, and display forms of the time and
 * content. No method validates input or derives one field from another. The display fields
 * therefore stay null until a caller sets them.
 */
package com.pelmedor.mvpPublicComponentInterface.model;

/**
 * Title: 评论或回复的实体类
 */
public class CommentReply {
    /**
     * 发表评论或回复后收到的数据
     * {
     * StoryId：故事Id
     * StoryName:故事名称
     * CommentId:评论Id
     * ReplyId:回复Id
     * ReplyTime:时间
     * ReplyContent:回复内容
     * GeographicInformation:地址信息
     * Location:位置信息
     * <p/>
     * User:{用户信息}
     * }
     */
    private String StoryId;
    private String StoryName;
    private String CommentId;
    private String ReplyId;
    private String ReplyTime;
    private String ReplyContent;
    private String GeographicInformation;
    private String Location;

    /**
     * 用户信息
     */
    private String UserId;
    private String UserName;
    private String UserPhoto;

    /**
     * 当前评论或回复是否正在刷新
     */
    private boolean isRefreshing = false;

    /**
     * 当该条评论的回复数大于评论中的两条时，这个值有效，表示该条评论还剩回复个数
     */
    private int remainReplyCount;

    /**
     * The display form of ReplyTime is kept separately; nothing here computes it from ReplyTime.
     */
    private String ReplyTimeStr;
    /**
     * Typed as CharSequence so that styled text can be kept beside the plain ReplyContent string.
     */
    private CharSequence ReplyContentStr;

    public String getStoryId() {
        return StoryId;
    }

    public void setStoryId(String storyId) {
        this.StoryId = storyId;
    }

    public String getStoryName() {
        return StoryName;
    }

    public void setStoryName(String storyName) {
        this.StoryName = storyName;
    }

    public String getCommentId() {
        return CommentId;
    }

    public void setCommentId(String commentId) {
        this.CommentId = commentId;
    }

    public String getReplyId() {
        return ReplyId;
    }

    public void setReplyId(String replyId) {
        this.ReplyId = replyId;
    }

    public String getReplyTime() {
        return ReplyTime;
    }

    public void setReplyTime(String replyTime) {
        this.ReplyTime = replyTime;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public void setReplyContent(String replyContent) {
        this.ReplyContent = replyContent;
    }

    public String getGeographicInformation() {
        return GeographicInformation;
    }

    public void setGeographicInformation(String geographicInformation) {
        GeographicInformation = geographicInformation;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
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

    /**
     * Starts false and changes only through setRefreshing.
     */
    public boolean isRefreshing() {
        return isRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }

    public int getRemainReplyCount() {
        return remainReplyCount;
    }

    /**
     * Stored as given, with no check that it is non-negative or smaller than the real reply total.
     */
    public void setRemainReplyCount(int remainReplyCount) {
        this.remainReplyCount = remainReplyCount;
    }

    public String getReplyTimeStr() {
        return ReplyTimeStr;
    }

    public void setReplyTimeStr(String replyTimeStr) {
        ReplyTimeStr = replyTimeStr;
    }

    public CharSequence getReplyContentStr() {
        return ReplyContentStr;
    }

    public void setReplyContentStr(CharSequence replyContentStr) {
        ReplyContentStr = replyContentStr;
    }
}

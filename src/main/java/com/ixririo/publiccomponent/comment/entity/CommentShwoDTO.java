/*
 * Holds the values one comment or reply row needs for display. The raw ids, names, times and
 * contents are kept as strings, and the prepared forms sit in the fields whose names end in Str.
 * Nothing here converts one form into the other, so whoever fills the object must set both. The
 * Str fields stay null until they are set.
 */
package com.ixririo.publiccomponent.comment.entity;

public class CommentShwoDTO {
	private String CommentId;

    private String CommentContent;

    private String CommentUserName;

    private String UserPhoto;

    /**
     * Kept as a String here, unlike the int count in CommentReplyResponse, so callers convert it
     * when they need a number.
     */
    private String ReplyCount;

    private String ReplyId;

    private String ReplyTime;

    private String ReplyContent;

    private String ReplyUserName;

    /**
     * A plain int with no fixed set of values in this class; it defaults to 0 until set.
     */
    private int infoType;

    /**
     * Also defaults to 0; nothing here checks it against the size of any list.
     */
    private int replyIndex;
    private String CommentUserId;
    private String ReplyUserId;
    private String CommentTime;
    
    private String CommentTimeStr;  // 评论时间格式化后的结果

    private String ReplyTimeStr;    // 回复时间格式化后的结果
    
    /**
     * CharSequence rather than String so styled text, not only plain characters, can be stored.
     */
    private CharSequence CommentContentStr;  // 特殊表情格式化后的结果
    
    /**
     * Counterpart of CommentContentStr for the reply content, also a CharSequence.
     */
    private CharSequence ReplyContentStr;
    
    /**
     * Separate from UserPhoto; setting one does not change the other.
     */
    private String UserPhotoStr;   // 图片地址字符串
    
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

	public String getCommentUserName() {
		return CommentUserName;
	}

	public void setCommentUserName(String commentUserName) {
		CommentUserName = commentUserName;
	}

	public String getUserPhoto() {
		return UserPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		UserPhoto = userPhoto;
	}

	public String getReplyCount() {
		return ReplyCount;
	}

	public void setReplyCount(String replyCount) {
		ReplyCount = replyCount;
	}

	public String getReplyId() {
		return ReplyId;
	}

	public void setReplyId(String replyId) {
		ReplyId = replyId;
	}

	public String getReplyTime() {
		return ReplyTime;
	}

	public void setReplyTime(String replyTime) {
		ReplyTime = replyTime;
	}

	public String getReplyContent() {
		return ReplyContent;
	}

	public void setReplyContent(String replyContent) {
		ReplyContent = replyContent;
	}

	public String getReplyUserName() {
		return ReplyUserName;
	}

	public void setReplyUserName(String replyUserName) {
		ReplyUserName = replyUserName;
	}

	public int getInfoType() {
		return infoType;
	}

	public void setInfoType(int infoType) {
		this.infoType = infoType;
	}

	public int getReplyIndex() {
		return replyIndex;
	}

	public void setReplyIndex(int replyIndex) {
		this.replyIndex = replyIndex;
	}

	public String getCommentUserId() {
		return CommentUserId;
	}

	public void setCommentUserId(String commentUserId) {
		CommentUserId = commentUserId;
	}

	public String getReplyUserId() {
		return ReplyUserId;
	}

	public void setReplyUserId(String replyUserId) {
		ReplyUserId = replyUserId;
	}

	public String getCommentTime() {
		return CommentTime;
	}

	public void setCommentTime(String commentTime) {
		CommentTime = commentTime;
	}

	public String getCommentTimeStr() {
		return CommentTimeStr;
	}

	public void setCommentTimeStr(String commentTimeStr) {
		CommentTimeStr = commentTimeStr;
	}

	public String getReplyTimeStr() {
		return ReplyTimeStr;
	}

	public void setReplyTimeStr(String replyTimeStr) {
		ReplyTimeStr = replyTimeStr;
	}

	public CharSequence getCommentContentStr() {
		return CommentContentStr;
	}

	/**
	 * Stores the given reference as it is, so later changes to a mutable sequence show through.
	 */
	public void setCommentContentStr(CharSequence commentContentStr) {
		CommentContentStr = commentContentStr;
	}

	public CharSequence getReplyContentStr() {
		return ReplyContentStr;
	}

	public void setReplyContentStr(CharSequence replyContentStr) {
		ReplyContentStr = replyContentStr;
	}

	public String getUserPhotoStr() {
		return UserPhotoStr;
	}

	public void setUserPhotoStr(String userPhotoStr) {
		UserPhotoStr = userPhotoStr;
	}
	
	
}

/*
 * Holds one comment as sent by the server, either a main comment or a reply. It also carries three
 * display fields (replyFloor, mainIndex, isMainComment) that list-building code fills in. Replies
 * nest through ReplyComments, so a main comment carries its own reply items. Content_SP keeps a
 * CharSequence form of the content beside the plain Content string. The static converter builds an
 * item from a ReturnCommentDTO using the floor and main index the caller gives.
 */
package com.jh.news.mycomment.model.dto;

import com.jh.news.news.model.ReturnCommentDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("serial")
public class MyCommentBeanItem implements Serializable {
	/** 新闻ID */
	private String NewsId;
	/** 评论ID */
	private String CommentId;
	/** 父评论ID */
	private String ParentId;
	/** 评论时间 */
	private Date CommentTime;
	/** 评论内容 */
	private String Content;
	/** 评论内容 */
	private CharSequence Content_SP;

	/** 评论点赞数 */
	private int PraisesCount;
	/** 评论用户ID */
	private String UserId;
	/** 评论用户姓名 */
	private String UserName;
	/** 评论用户头像 */
	private String UserPhoto;
	/** 地理信息数据 */
	private String GeographicInformation;
	/** 地区ID */
	private String Location;
	/** 祖父ID */
	private String GrandpaId;
	/**
	 * 错误信息
	 */
	private String Error;
	/**
	 * 回复评论
	 */
	private ArrayList<MyCommentBeanItem> ReplyComments;
	/**
	 * 新闻标题
	 */
	private String NewsTitle;
	/**
	 * 评论数量
	 */
	private int CommentCount;
	/**
	 * 回复的用户id
	 */
	private String ReplyUserId;

	/**
	 * 回复的用户姓名
	 */
	private String ReplyUserName;

	/**
	 * 回复的地区id
	 */
	private String ReplyLocation;
	/**
	 * 回复数量
	 */
	private int ReplyCount;
	/**
	 * 父评论内容
	 */
	private String ParentContent;

	/**
	 * 显示几楼
	 */
	private int replyFloor;
	/**
	 * 主楼的index
	 */
	private int mainIndex;

	/**
	 * True for a top-level comment. MyCommentBean sets it only on main comments, and the converter
	 * always sets it false.
	 */
	private boolean isMainComment;

	public CharSequence getContent_SP() {
		return Content_SP;
	}

	/**
	 * Set separately from setContent; neither setter updates the other.
	 */
	public void setContent_SP(CharSequence content_SP) {
		Content_SP = content_SP;
	}

	/**
	 * When MyCommentBean fills it, this is 0 for a main comment and 1, 2, and so on for its
	 * replies in order.
	 */
	public int getReplyFloor() {
		return replyFloor;
	}

	public void setReplyFloor(int replyFloor) {
		this.replyFloor = replyFloor;
	}

	/**
	 * Position in MyCommentBean's NewsInfoDTOs of the main comment this item belongs to; a main
	 * comment holds its own position.
	 */
	public int getMainIndex() {
		return mainIndex;
	}

	public void setMainIndex(int mainIndex) {
		this.mainIndex = mainIndex;
	}

	public boolean isMainComment() {
		return isMainComment;
	}

	public void setMainComment(boolean isMainComment) {
		this.isMainComment = isMainComment;
	}

	public int getCommentCount() {
		return CommentCount;
	}

	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}

	public String getCommentId() {
		return CommentId;
	}

	public void setCommentId(String commentId) {
		CommentId = commentId;
	}

	public Date getCommentTime() {
		return CommentTime;
	}

	public void setCommentTime(Date commentTiem) {
		CommentTime = commentTiem;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getError() {
		return Error;
	}

	public void setError(String error) {
		Error = error;
	}

	public String getGeographicInformation() {
		return GeographicInformation;
	}

	public void setGeographicInformation(String geographicInformation) {
		GeographicInformation = geographicInformation;
	}

	public String getGrandpaId() {
		return GrandpaId;
	}

	public void setGrandpaId(String grandpaId) {
		GrandpaId = grandpaId;
	}

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public String getNewsId() {
		return NewsId;
	}

	public void setNewsId(String newsId) {
		NewsId = newsId;
	}

	public String getNewsTitle() {
		return NewsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		NewsTitle = newsTitle;
	}

	public String getParentContent() {
		return ParentContent;
	}

	public void setParentContent(String parentContent) {
		ParentContent = parentContent;
	}

	public String getParentId() {
		return ParentId;
	}

	public void setParentId(String parentId) {
		ParentId = parentId;
	}

	public int getPraisesCount() {
		return PraisesCount;
	}

	public void setPraisesCount(int praisesCount) {
		PraisesCount = praisesCount;
	}

	/**
	 * May be null. MyCommentBean checks for null before flattening.
	 */
	public ArrayList<MyCommentBeanItem> getReplyComments() {
		return ReplyComments;
	}

	public void setReplyComments(ArrayList<MyCommentBeanItem> replyComments) {
		ReplyComments = replyComments;
	}

	public int getReplyCount() {
		return ReplyCount;
	}

	public void setReplyCount(int replyCount) {
		ReplyCount = replyCount;
	}

	public String getReplyLocation() {
		return ReplyLocation;
	}

	public void setReplyLocation(String replyLocation) {
		ReplyLocation = replyLocation;
	}

	public String getReplyUserId() {
		return ReplyUserId;
	}

	public void setReplyUserId(String replyUserId) {
		ReplyUserId = replyUserId;
	}

	public String getReplyUserName() {
		return ReplyUserName;
	}

	public void setReplyUserName(String replyUserName) {
		ReplyUserName = replyUserName;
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
	 * Takes every field in one call, in an order unlike the field declarations. replyFloor comes
	 * before mainIndex, and both are ints, so swapping them still compiles.
	 */
	public MyCommentBeanItem(int commentCount, String commentId,
			Date commentTime, String content, String error,
			String geographicInformation, String grandpaId, String location,
			String newsId, String newsTitle, String parentContent,
			String parentId, int praisesCount,
			ArrayList<MyCommentBeanItem> replyComments, int replyCount,
			String replyLocation, String replyUserId, String replyUserName,
			String userId, String userName, String userPhoto,
			CharSequence content_SP, int replyFloor, int mainIndex,
			boolean isMainComment) {
		super();
		CommentCount = commentCount;
		CommentId = commentId;
		CommentTime = commentTime;
		Content = content;
		Error = error;
		GeographicInformation = geographicInformation;
		GrandpaId = grandpaId;
		Location = location;
		NewsId = newsId;
		NewsTitle = newsTitle;
		ParentContent = parentContent;
		ParentId = parentId;
		PraisesCount = praisesCount;
		ReplyComments = replyComments;
		ReplyCount = replyCount;
		ReplyLocation = replyLocation;
		ReplyUserId = replyUserId;
		ReplyUserName = replyUserName;
		UserId = userId;
		UserName = userName;
		UserPhoto = userPhoto;
		Content_SP = content_SP;
		this.replyFloor = replyFloor;
		this.mainIndex = mainIndex;
		this.isMainComment = isMainComment;
	}

	/**
	 * Leaves every field at its default: null, 0 or false.
	 */
	public MyCommentBeanItem() {
		super();
	}

	/**
	 * Converts a ReturnCommentDTO into an item for a flattened list. mainindex and floor go
	 * straight into mainIndex and replyFloor, and isMainComment is always false. Example: floor 2
	 * with mainindex 0 matches MyCommentBean's numbering for the second reply under the first main
	 * comment.
	 */
	public static MyCommentBeanItem ReturnCommentDTO2MyCommentBeanItem(
			ReturnCommentDTO dto, int mainindex, int floor) {
		// This instance is replaced on the next line, so only the full-constructor result is
		// returned.
		MyCommentBeanItem item = new MyCommentBeanItem();
		// Parent content, reply list, reply location, reply user id and name, and Content_SP are
		// passed as null and reply count as 0; they are not taken from dto.
		item = new MyCommentBeanItem(dto.getCommentCount(), dto.getCommentId(),
				dto.getCommentTime(), dto.getContent(), dto.getError(),
				dto.getGeographicInformation(), dto.getGrandpaId(),
				dto.getLocation(), dto.getNewsId(), dto.getNewsTitle(), null,
				dto.getParentId(), dto.getPraisesCount(), null, 0, null, null,
				null, dto.getUserId(), dto.getUserName(), dto.getUserPhoto(),
				null, floor, mainindex, false);
		return item;
	}
}

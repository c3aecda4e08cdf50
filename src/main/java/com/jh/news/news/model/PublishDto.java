/*
 * Holds the display data for one published news item as plain private fields, each behind a getter
 * and setter that store or return the value with no checks or conversion. Nothing here derives one
 * field from another, so values stay exactly as the caller or the deserializer left them. The
 * item's column name, title, publish time, image link and publish method are declared further
 * down.
 */
package com.jh.news.news.model;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.Date;

public class PublishDto {

	/**
	 * The detail and link URLs are two independent strings; neither is checked or built from the
	 * other or from Id.
	 */
	private String DetailUrl;
	private String LinkUrl;
	private MediaDTO MediaInfo;
	/**
	 * ModifiedOn and PublishTimeStr are text, kept apart from the Date PublishTime field below; no
	 * setter updates the others, so a caller that changes one must set the matching ones itself.
	 */
	private String ModifiedOn;
	private String PublishTimeStr;
	/**
	 * The counters are primitive ints, so they read 0 until set, and negative values are accepted
	 * as given.
	 */
	private int CommentCount;
	private int FavorityCount;
	private int ViewCount;
	/**
	 * Status, NewsType, NewsState and PublishMethod below are stored as raw ints; no set of
	 * allowed values is enforced here.
	 */
	private int Status;
	private int NewsType;
	private int NewsState;
	private int PicCount;
	private String Id;
	private String FirstPartName;
	
	
	
	public String getDetailUrl() {
		return DetailUrl;
	}
	public void setDetailUrl(String detailUrl) {
		DetailUrl = detailUrl;
	}
	public String getLinkUrl() {
		return LinkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}	
	public MediaDTO getMediaInfo() {
		return MediaInfo;
	}
	public void setMediaInfo(MediaDTO mediaInfo) {
		MediaInfo = mediaInfo;
	}	
	public String getModifiedOn() {
		return ModifiedOn;
	}
	public void setModifiedOn(String modifiedOn) {
		ModifiedOn = modifiedOn;
	}	
	public String getPublishTimeStr() {
		return PublishTimeStr;
	}
	public void setPublishTimeStr(String publishTimeStr) {
		PublishTimeStr = publishTimeStr;
	}	
	public int getCommentCount() {
		return CommentCount;
	}
	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}	
	public int getFavorityCount() {
		return FavorityCount;
	}
	public void setFavorityCount(int favorityCount) {
		FavorityCount = favorityCount;
	}	
	public int getViewCount() {
		return ViewCount;
	}
	public void setViewCount(int viewCount) {
		ViewCount = viewCount;
	}	
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}	
	public int getNewsType() {
		return NewsType;
	}
	public void setNewsType(int newsType) {
		NewsType = newsType;
	}	
	public int getNewsState() {
		return NewsState;
	}
	public void setNewsState(int newsState) {
		NewsState = newsState;
	}
	public int getPicCount() {
		return PicCount;
	}
	public void setPicCount(int picCount) {
		PicCount = picCount;
	}	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}	
	public String getFirstPartName() {
		return FirstPartName;
	}
	public void setFirstPartName(String firstPartName) {
		FirstPartName = firstPartName;
	}
	/**
	 * 新闻栏目名称
	 */
	private String PartName;
	public String getPartName() {
		return PartName;
	}
	public void setPartName(String partName) {
		PartName = partName;
	}
	
	/**
	 * 新闻标题
	 */
	private String Title;
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	
	/**
	 * 发布时间
	 */
	private Date PublishTime;
	
	/**
	 * Returns the stored Date object itself, so a caller that mutates it changes this DTO's
	 * publish time too.
	 */
	public Date getPublishTime() {
		return PublishTime;
	}
	public void setPublishTime(Date publishTime) {
		PublishTime = publishTime;
	}
	
	/**
	 * Kept separate from MediaInfo; setting one does not change the other.
	 */
	private String ImageUrl;

	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	private int PublishMethod;

	public int getPublishMethod() {
		return PublishMethod;
	}
	public void setPublishMethod(int publishMethod) {
		PublishMethod = publishMethod;
	}
}

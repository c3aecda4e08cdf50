/*
 * Bean for a story being downloaded. It extends CategoryStoryResponseDTO with download-tracking
 * state: control and status codes, an id, current and total sizes, remote and local URIs, and
 * several string-valued fields. The copying constructor builds one from a StoryExpandDTO by
 * copying its story fields through the superclass setters. The cost fields added by
 * CategoryStoryResponseDTO and every download field are left at 0 or null for the caller to fill.
 */
package com.ixririo.publiccomponent.entity;

public class MyDowloadStoryDTO extends CategoryStoryResponseDTO {

	private int downloadControl;
	private int downloadStatus;
	/**
	 * The accessors keep this spelling, so mapping by bean property name uses downalodID.
	 */
	private String downalodID;

	/**
	 * No check ties the current size to the total, and both stay at 0 until set.
	 */
	private long downloadCurrentSize; // 已下载大小
	private long downloadTotalSize;// 总大小
	private String downloadUri;
	private String downloadLocalURI;// 本地地址
	/**
	 * These fields are all Strings, including ones whose names suggest counts or flags; they are
	 * stored as text with no parsing here.
	 */
	private String downloadRetryAfter;
	private String downloadNumFailed;
	private String downloadLastmod;
	private String downloadCookiedata;
	private String downloadUseragent;
	private String downloadReferer;
	private String downloadDeleted;
	private String downloadETag;

	/**
	 * Declared because the copying constructor below suppresses the implicit no-argument one; it
	 * leaves every field at its default.
	 */
	public MyDowloadStoryDTO() {

	}

	/**
	 * Each value goes through a getter on story and a setter on this object, so a null story
	 * throws NullPointerException at the first call. Object values are assigned as the getters
	 * return them, with no copying here. A field later added to StoryExpandDTO is not carried over
	 * unless a line is added to this list.
	 */
	public MyDowloadStoryDTO(StoryExpandDTO story) {
		super.setCategoryId(story.getCategoryId());
		super.setCategoryName(story.getCategoryName());
		super.setCategoryPath(story.getCategoryPath());
		super.setCollectCount(story.getCollectCount());
		super.setCommentCount(story.getCommentCount());
		super.setCoverUrl(story.getCoverUrl());
		super.setCreatorId(story.getCreatorId());
		super.setCreatorNickName(story.getCreatorNickName());
		super.setDownloadCount(story.getDownloadCount());
		super.setGiftCount(story.getGiftCount());
		super.setGold(story.getGold());
		super.setHasCollected(story.isHasCollected());
		super.setHasPraised(story.isHasPraised());
		super.setHtml(story.getHtml());
		super.setId(story.getId());
		super.setIsRecommended(story.isIsRecommended());
		super.setMediaFileName(story.getMediaFileName());
		super.setMediaType(story.getMediaType());
		super.setMediaUrl(story.getMediaUrl());
		super.setName(story.getName());
		super.setPictureUrlList(story.getPictureUrlList());
		super.setPlayCount(story.getPlayCount());
		super.setPlayingCount(story.getPlayingCount());
		super.setPraiseCount(story.getPraiseCount());
		super.setPublishTime(story.getPublishTime());
		super.setReportCount(story.getReportCount());
		super.setScriptUrl(story.getScriptUrl());
		super.setSeconds(story.getSeconds());
		super.setSeriesId(story.getSeriesId());
		super.setSeriesName(story.getSeriesName());
		super.setShareCount(story.getShareCount());
		super.setStatus(story.getStatus());
		super.setText(story.getText());
		super.setOrder(story.getOrder());
	}

	public int getDownloadControl() {
		return downloadControl;
	}

	public void setDownloadControl(int downloadControl) {
		this.downloadControl = downloadControl;
	}

	public int getDownloadStatus() {
		return downloadStatus;
	}

	public void setDownloadStatus(int downloadStatus) {
		this.downloadStatus = downloadStatus;
	}

	public String getDownalodID() {
		return downalodID;
	}

	public void setDownalodID(String downalodID) {
		this.downalodID = downalodID;
	}

	public long getDownloadCurrentSize() {
		return downloadCurrentSize;
	}

	public void setDownloadCurrentSize(long downloadCurrentSize) {
		this.downloadCurrentSize = downloadCurrentSize;
	}

	public long getDownloadTotalSize() {
		return downloadTotalSize;
	}

	public void setDownloadTotalSize(long downloadTotalSize) {
		this.downloadTotalSize = downloadTotalSize;
	}

	public String getDownloadUri() {
		return downloadUri;
	}

	public void setDownloadUri(String downloadUri) {
		this.downloadUri = downloadUri;
	}

	public String getDownloadLocalURI() {
		return downloadLocalURI;
	}

	public void setDownloadLocalURI(String downloadLocalURI) {
		this.downloadLocalURI = downloadLocalURI;
	}

	public String getDownloadRetryAfter() {
		return downloadRetryAfter;
	}

	public void setDownloadRetryAfter(String downloadRetryAfter) {
		this.downloadRetryAfter = downloadRetryAfter;
	}

	public String getDownloadNumFailed() {
		return downloadNumFailed;
	}

	public void setDownloadNumFailed(String downloadNumFailed) {
		this.downloadNumFailed = downloadNumFailed;
	}

	public String getDownloadLastmod() {
		return downloadLastmod;
	}

	public void setDownloadLastmod(String downloadLastmod) {
		this.downloadLastmod = downloadLastmod;
	}

	public String getDownloadCookiedata() {
		return downloadCookiedata;
	}

	public void setDownloadCookiedata(String downloadCookiedata) {
		this.downloadCookiedata = downloadCookiedata;
	}

	public String getDownloadUseragent() {
		return downloadUseragent;
	}

	public void setDownloadUseragent(String downloadUseragent) {
		this.downloadUseragent = downloadUseragent;
	}

	public String getDownloadReferer() {
		return downloadReferer;
	}

	public void setDownloadReferer(String downloadReferer) {
		this.downloadReferer = downloadReferer;
	}

	public String getDownloadDeleted() {
		return downloadDeleted;
	}

	public void setDownloadDeleted(String downloadDeleted) {
		this.downloadDeleted = downloadDeleted;
	}

	public String getDownloadETag() {
		return downloadETag;
	}

	public void setDownloadETag(String downloadETag) {
		this.downloadETag = downloadETag;
	}

}

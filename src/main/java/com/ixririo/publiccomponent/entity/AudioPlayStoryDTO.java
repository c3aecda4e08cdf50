/*
 * Serializable bean carrying one story for audio playback: its id, name, html body, category id, a
 * status code, praised and collected flags, eight counters and three URL strings. Each method only
 * reads or writes its own field, so no counter is derived or kept in step here. Whoever fills the
 * object sets every value.
 */
package com.ixririo.publiccomponent.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
 * removing a field makes previously serialized instances fail to deserialize.
 */
public class AudioPlayStoryDTO implements Serializable {
	/**
	 * Field names start with capitals, so a serializer reading fields sees names such as Id, while
	 * one reading the accessors sees id.
	 */
	private String Id;
	private String Name;
	private String Html;
	private String CategoryId;
	private int Status;
	private boolean HasPraised;// true=已点赞，false=未点赞
	private boolean HasCollected;// true=已收藏，false=未收藏
	private int PraiseCount;
	private int ReportCount;
	private int CommentCount;
	private int CollectCount;
	private int DownloadCount;
	private int ShareCount;
	private int PlayCount;
	private int PlayingCount;
	private String CoverUrl;
	private String MediaUrl;
	/**
	 * Stored independently of CoverUrl; nothing in this class derives one from the other.
	 */
	private String CoverUrlWithHttp;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getHtml() {
		return Html;
	}

	public void setHtml(String html) {
		Html = html;
	}

	public String getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	/**
	 * The boolean getters are named isHasPraised and isHasCollected, giving bean property names
	 * hasPraised and hasCollected.
	 */
	public boolean isHasPraised() {
		return HasPraised;
	}

	public void setHasPraised(boolean hasPraised) {
		HasPraised = hasPraised;
	}

	public boolean isHasCollected() {
		return HasCollected;
	}

	public void setHasCollected(boolean hasCollected) {
		HasCollected = hasCollected;
	}

	public int getPraiseCount() {
		return PraiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		PraiseCount = praiseCount;
	}

	public int getReportCount() {
		return ReportCount;
	}

	public void setReportCount(int reportCount) {
		ReportCount = reportCount;
	}

	public int getCommentCount() {
		return CommentCount;
	}

	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}

	public int getCollectCount() {
		return CollectCount;
	}

	public void setCollectCount(int collectCount) {
		CollectCount = collectCount;
	}

	public int getDownloadCount() {
		return DownloadCount;
	}

	public void setDownloadCount(int downloadCount) {
		DownloadCount = downloadCount;
	}

	public int getShareCount() {
		return ShareCount;
	}

	public void setShareCount(int shareCount) {
		ShareCount = shareCount;
	}

	public int getPlayCount() {
		return PlayCount;
	}

	public void setPlayCount(int playCount) {
		PlayCount = playCount;
	}

	public int getPlayingCount() {
		return PlayingCount;
	}

	public void setPlayingCount(int playingCount) {
		PlayingCount = playingCount;
	}

	public String getCoverUrl() {
		return CoverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		CoverUrl = coverUrl;
	}

	public String getMediaUrl() {
		return MediaUrl;
	}

	public void setMediaUrl(String mediaUrl) {
		MediaUrl = mediaUrl;
	}

	public String getCoverUrlWithHttp() {
		return CoverUrlWithHttp;
	}

	public void setCoverUrlWithHttp(String coverUrlWithHttp) {
		CoverUrlWithHttp = coverUrlWithHttp;
	}

}

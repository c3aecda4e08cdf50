/*
 * Bean listing one story with its id and name, its category as display text rather than an id,
 * media type and status codes, submit time, the creator's nickname, cover and media URLs, and the
 * html body. Unlike AudioPlayStoryDTO it does not implement Serializable.
 */
package com.ixririo.publiccomponent.entity;

public class AuditStoryDTO {
	private String Id;
	private String Name;
	private String CategoryName;// 内容类别
	private int MediaType;
	private int Status;
	/**
	 * Kept as a String with no format enforced and no parsing here, so any ordering by time is
	 * left to whoever reads it.
	 */
	private String SubTime;
	private String CreatorNickName;
	private String CoverUrl;
	private String MediaUrl;
	private String Html;

	public String getHtml() {
		return Html;
	}

	public void setHtml(String html) {
		Html = html;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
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

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}

	public String getCreatorNickName() {
		return CreatorNickName;
	}

	public void setCreatorNickName(String creatorNickName) {
		CreatorNickName = creatorNickName;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public int getMediaType() {
		return MediaType;
	}

	public void setMediaType(int mediaType) {
		MediaType = mediaType;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getSubTime() {
		return SubTime;
	}

	public void setSubTime(String subTime) {
		SubTime = subTime;
	}
}

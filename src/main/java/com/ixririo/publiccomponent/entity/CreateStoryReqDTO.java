/*
 * Request bean gathering what is sent to create a story. It holds the caller's app id, user id,
 * anonymous flag, identity code, org id and user name; the story's name, html and cover URL; the
 * media type, length in seconds, URL, file name and size; news-part ids and type; and a param URL.
 * Each accessor only reads or writes its own field, and no validation happens here.
 */
package com.ixririo.publiccomponent.entity;

public class CreateStoryReqDTO {
	private String AppId;
	private String UserId;
	private boolean IsAnonymousUser;
	private String Name;
	private String Html;
	private String CoverUrl;
	private int MediaType;
	/**
	 * A float, so fractional durations such as 12.5 are kept, with about seven significant digits
	 * of precision.
	 */
	private float Seconds;
	private String MediaUrl;
	private String MediaFileName;
	private long MediaFileSize;
	/**
	 * MyUploadStoryDTO declares these same fields, through ParamUrl, with the same types. Nothing
	 * links the two classes, so a field added or retyped in one has to be changed in the other by
	 * hand to keep them matching.
	 */
	private String NewsPartParentId;
	private String NewsPartId;
	private int NewsPartType;
	private int Identity;
	private String OrgId;
	private String ParamUrl;
	private String UserName;

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	/**
	 * Named isIsAnonymousUser, so the bean property is isAnonymousUser, matching the field name
	 * apart from its capital.
	 */
	public boolean isIsAnonymousUser() {
		return IsAnonymousUser;
	}

	public void setIsAnonymousUser(boolean isAnonymousUser) {
		IsAnonymousUser = isAnonymousUser;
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

	public String getCoverUrl() {
		return CoverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		CoverUrl = coverUrl;
	}

	public int getMediaType() {
		return MediaType;
	}

	public void setMediaType(int mediaType) {
		MediaType = mediaType;
	}

	public float getSeconds() {
		return Seconds;
	}

	public void setSeconds(float seconds) {
		Seconds = seconds;
	}

	public String getMediaUrl() {
		return MediaUrl;
	}

	public void setMediaUrl(String mediaUrl) {
		MediaUrl = mediaUrl;
	}

	public String getMediaFileName() {
		return MediaFileName;
	}

	public void setMediaFileName(String mediaFileName) {
		MediaFileName = mediaFileName;
	}

	public long getMediaFileSize() {
		return MediaFileSize;
	}

	public void setMediaFileSize(long mediaFileSize) {
		MediaFileSize = mediaFileSize;
	}

	public String getNewsPartParentId() {
		return NewsPartParentId;
	}

	public void setNewsPartParentId(String newsPartParentId) {
		NewsPartParentId = newsPartParentId;
	}

	public String getNewsPartId() {
		return NewsPartId;
	}

	public void setNewsPartId(String newsPartId) {
		NewsPartId = newsPartId;
	}

	public int getNewsPartType() {
		return NewsPartType;
	}

	public void setNewsPartType(int newsPartType) {
		NewsPartType = newsPartType;
	}

	public int getIdentity() {
		return Identity;
	}

	public void setIdentity(int identity) {
		Identity = identity;
	}

	public String getOrgId() {
		return OrgId;
	}

	public void setOrgId(String orgId) {
		OrgId = orgId;
	}

	public String getParamUrl() {
		return ParamUrl;
	}

	public void setParamUrl(String paramUrl) {
		ParamUrl = paramUrl;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

}

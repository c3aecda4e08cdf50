package com.jh.common.dto;

/**
 * Share record sent to the share service, which answers the link to share.
 */
public class UploadShareInfo {
	private String AppId;
	private String ShareTo;
	private String UserId;
	private String Url;
	private int ShareType;
	private String LocationId;
	private boolean Anonymous;
	private String Content;

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getShareTo() {
		return ShareTo;
	}

	public void setShareTo(String shareTo) {
		ShareTo = shareTo;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public int getShareType() {
		return ShareType;
	}

	public void setShareType(int shareType) {
		ShareType = shareType;
	}

	public String getLocationId() {
		return LocationId;
	}

	public void setLocationId(String locationId) {
		LocationId = locationId;
	}

	public boolean isAnonymous() {
		return Anonymous;
	}

	public void setAnonymous(boolean anonymous) {
		Anonymous = anonymous;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}
}

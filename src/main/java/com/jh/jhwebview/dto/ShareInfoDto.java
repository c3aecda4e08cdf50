package com.jh.jhwebview.dto;

/**
 * 网页的分享信息
 */
public class ShareInfoDto {
	private String shareUrl;
	private String shareSquareUrl;
	private String shareContent;
	private String shareTitle;
	private String imgUrl;
	private String message;
	private String actionName;
	private int sourceType;
	private int shareType;
	private String appId;
	private String originId;
	private String path;
	private String shareUid;
	private String shareUserId;

	public ShareInfoDto(String shareUrl, String shareSquareUrl, String shareContent, String shareTitle, String imgUrl, String message, String actionName, int sourceType, int shareType) {
		this.shareUrl = shareUrl;
		this.shareSquareUrl = shareSquareUrl;
		this.shareContent = shareContent;
		this.shareTitle = shareTitle;
		this.imgUrl = imgUrl;
		this.message = message;
		this.actionName = actionName;
		this.sourceType = sourceType;
		this.shareType = shareType;
	}

	public ShareInfoDto(String shareUrl, String shareSquareUrl, String shareContent, String shareTitle, String imgUrl, String message, String actionName, int sourceType, int shareType, String appId, String originId, String path, String shareUid, String shareUserId) {
		this(shareUrl, shareSquareUrl, shareContent, shareTitle, imgUrl, message, actionName, sourceType, shareType);
		this.appId = appId;
		this.originId = originId;
		this.path = path;
		this.shareUid = shareUid;
		this.shareUserId = shareUserId;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getShareSquareUrl() {
		return shareSquareUrl;
	}

	public String getShareContent() {
		return shareContent;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getMessage() {
		return message;
	}

	public String getActionName() {
		return actionName;
	}

	public int getSourceType() {
		return sourceType;
	}

	public int getShareType() {
		return shareType;
	}

	public String getOriginId() {
		return originId;
	}

	public String getPath() {
		return path;
	}

	public String getShareUid() {
		return shareUid;
	}

	public String getShareUserId() {
		return shareUserId;
	}
}

package com.jh.editshare.task.dto.request;

/**
 * Request body of getShareShortUrl. shareFrom is "edit" for a newly edited article and "old" for one
 * shared again; shareType is the share channel.
 */
public class RequestGetShareShortUrlDto {
	private String articleId;
	private String userId;
	private String shareFrom;
	private int shareType;

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setShareFrom(String shareFrom) {
		this.shareFrom = shareFrom;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}
}

package com.jh.editshare.task.dto.request;

/**
 * Request body naming an article and the current user.
 */
public class RequestArticleIdUserIdDto {
	private String articleId;
	private String userId;

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}

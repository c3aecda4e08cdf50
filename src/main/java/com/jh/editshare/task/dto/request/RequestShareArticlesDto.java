package com.jh.editshare.task.dto.request;

/**
 * Request body of getShareArticles: one page of the user's shared articles.
 */
public class RequestShareArticlesDto {
	private String userId;
	private int pageNumer;
	private int pageSize;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setPageNumer(int pageNumer) {
		this.pageNumer = pageNumer;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}

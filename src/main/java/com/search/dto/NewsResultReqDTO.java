package com.search.dto;

/**
 * Request of the news-detail service: which news item of which app.
 */
public class NewsResultReqDTO {
	private String newsId;
	private String appId;

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}

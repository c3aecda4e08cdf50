package com.jh.news.news.model;

import java.io.Serializable;

/**
 * 栏目的缺省新闻
 */
public class DefaultNewsDTO implements Serializable {
	private String NewsId;
	private String NewsTitle;

	public String getNewsId() {
		return NewsId;
	}

	public void setNewsId(String newsId) {
		this.NewsId = newsId;
	}

	public String getNewsTitle() {
		return NewsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.NewsTitle = newsTitle;
	}
}

/*
 * Request body naming one news item by app id and news id; both stay null until set.
 */
package com.jh.editshare.task.dto.request;

import com.jh.editshare.task.dto.BaseDto;

public class RequestGetNewsContentDto extends BaseDto {
	private String appId;
	private String newsId;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}
	

}

package com.jh.news.mycomment.model.dto;

import java.util.Date;

/**
 * 查询我的评论的请求；Newold 为 1 时取 Datetime 之前的
 */
public class MyCommentReq {
	private String AppId;
	private String UserId;
	private int FetchCount;
	private int Newold;
	private Date Datetime;

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		this.AppId = appId;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		this.UserId = userId;
	}

	public int getFetchCount() {
		return FetchCount;
	}

	public void setFetchCount(int fetchCount) {
		this.FetchCount = fetchCount;
	}

	public int getNewold() {
		return Newold;
	}

	public void setNewold(int newold) {
		this.Newold = newold;
	}

	public Date getDatetime() {
		return Datetime;
	}

	public void setDatetime(Date datetime) {
		this.Datetime = datetime;
	}
}

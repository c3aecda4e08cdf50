package com.jh.news.news.model;

/**
 * 赞或踩一条新闻的请求
 */
public class PraiseReq {
	private String AppId;
	private String NewsId;
	private String UserId;
	private String SenderName;
	private int AccountType;
	private int Type;

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		this.AppId = appId;
	}

	public String getNewsId() {
		return NewsId;
	}

	public void setNewsId(String newsId) {
		this.NewsId = newsId;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		this.UserId = userId;
	}

	public String getSenderName() {
		return SenderName;
	}

	public void setSenderName(String senderName) {
		this.SenderName = senderName;
	}

	public int getAccountType() {
		return AccountType;
	}

	public void setAccountType(int accountType) {
		this.AccountType = accountType;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		this.Type = type;
	}
}

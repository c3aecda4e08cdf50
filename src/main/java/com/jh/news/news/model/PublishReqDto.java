package com.jh.news.news.model;

import java.util.Date;

/**
 * Request of "my publications": who asks (app, user, identity), and a page of count items newer
 * (newold 0) or older (newold 1) than datetime.
 */
public class PublishReqDto {
	private String AppId;
	private String UserId;
	private int Identity;
	private int Newold;
	private Date Datetime;
	private int Count;

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public int getIdentity() {
		return Identity;
	}

	public void setIdentity(int identity) {
		Identity = identity;
	}

	public int getNewold() {
		return Newold;
	}

	public void setNewold(int newold) {
		Newold = newold;
	}

	public Date getDatetime() {
		return Datetime;
	}

	public void setDatetime(Date datetime) {
		Datetime = datetime;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}
}

package com.jh.news.forum.bean;

import java.io.Serializable;

/**
 * 帖子作者：用户 id、名字、头像
 */
public class AuthorData implements Serializable {
	private String UserId;
	private String UserName;
	private String HeadIcon;

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		this.UserId = userId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		this.UserName = userName;
	}

	public String getHeadIcon() {
		return HeadIcon;
	}

	public void setHeadIcon(String headIcon) {
		this.HeadIcon = headIcon;
	}
}

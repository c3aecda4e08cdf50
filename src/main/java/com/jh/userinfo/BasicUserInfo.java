package com.jh.userinfo;

/**
 * 登录用户的基本信息
 */
public class BasicUserInfo {
	private String UserId;
	private String Name;
	private String HeadIcon;

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getHeadIcon() {
		return HeadIcon;
	}
}

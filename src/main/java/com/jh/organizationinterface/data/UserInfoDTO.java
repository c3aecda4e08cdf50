package com.jh.organizationinterface.data;

/**
 * 组织中一个用户的信息
 */
public class UserInfoDTO {
	private String UserId;
	private String NickName;
	private String HeadIcon;

	public String getUserId() {
		return UserId;
	}

	public String getNickName() {
		return NickName;
	}

	public String getHeadIcon() {
		return HeadIcon;
	}
}

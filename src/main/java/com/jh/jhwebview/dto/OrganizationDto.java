package com.jh.jhwebview.dto;

/**
 * 网页传来的聊天对象
 */
public class OrganizationDto {
	private String userId;
	private String userName;
	private String userIcon;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserIcon() {
		return userIcon;
	}
}

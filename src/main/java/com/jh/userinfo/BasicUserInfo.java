package com.jh.userinfo;

/**
 * 登录用户的基本信息
 */
public class BasicUserInfo {
	private String UserId;
	private String Name;
	private String HeadIcon;
	private String HeadUrlIcon;
	private String Description;
	private String Gender;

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

	public void setHeadIcon(String headIcon) {
		HeadIcon = headIcon;
	}

	public String getHeadUrlIcon() {
		return HeadUrlIcon;
	}

	public void setHeadUrlIcon(String headUrlIcon) {
		HeadUrlIcon = headUrlIcon;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getGender() {
		return Gender;
	}

	public void setGender(String gender) {
		Gender = gender;
	}
}

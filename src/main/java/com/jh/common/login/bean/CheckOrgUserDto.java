package com.jh.common.login.bean;

/**
 * Asks whether a user belongs to the app's organisation (tenant).
 */
public class CheckOrgUserDto {
	private String orgId;
	private String userId;

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}

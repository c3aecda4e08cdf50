package com.jh.common.bean;

/**
 * Change-password request body.
 */
public class ModifyPassword {
	private String Account;
	private String UserId;
	private String OldPwd;
	private String NewPwd;
	private String AppId;

	public void setAccount(String account) {
		this.Account = account;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		this.UserId = userId;
	}

	public void setOldPwd(String oldPwd) {
		this.OldPwd = oldPwd;
	}

	public void setNewPwd(String newPwd) {
		this.NewPwd = newPwd;
	}

	public void setAppId(String appId) {
		this.AppId = appId;
	}
}

package com.jh.jhwebview.dto;

/**
 * 获取可切换门店列表的请求
 */
public class ReqChangeStore {
	private String appId;
	private String userAccount;
	private String userId;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}

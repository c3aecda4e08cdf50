package com.jh.qgp.goods.dto;

/**
 * Asks whether the user is a mobile agent of the app.
 */
public class MobileAgentDTO {
	private String AppId;
	private String UserId;

	public void setAppId(String AppId) {
		this.AppId = AppId;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
	}
}

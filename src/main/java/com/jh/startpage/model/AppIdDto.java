package com.jh.startpage.model;

/**
 * Request naming the app.
 */
public class AppIdDto {
	private String appId;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}

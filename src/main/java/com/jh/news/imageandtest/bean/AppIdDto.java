package com.jh.news.imageandtest.bean;

/**
 * 以应用 id 查询的请求
 */
public class AppIdDto {
	private String AppId;

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		this.AppId = appId;
	}
}

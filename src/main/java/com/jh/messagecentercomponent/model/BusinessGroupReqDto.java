package com.jh.messagecentercomponent.model;

/**
 * 获取会话分组的请求参数
 */
public class BusinessGroupReqDto {
	private String appId;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}

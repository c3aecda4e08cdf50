package com.jh.common.about.view;

/**
 * 获取应用分享内容的请求
 */
public class ShareReq {
	private String appId;

	public void setAppId(String appId) {
		this.appId = appId;
	}
}

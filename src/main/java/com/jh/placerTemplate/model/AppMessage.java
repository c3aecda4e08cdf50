package com.jh.placerTemplate.model;

/**
 * 推送消息内容：appType为9时表示该应用的布局菜单已更新。
 */
public class AppMessage {
	private int AppType;
	private String BizId;

	public int getAppType() {
		return AppType;
	}

	public String getBizId() {
		return BizId;
	}
}

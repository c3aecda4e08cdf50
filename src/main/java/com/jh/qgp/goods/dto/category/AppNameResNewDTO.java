package com.jh.qgp.goods.dto.category;

/**
 * An app (shop) of a goods list: its name and its ids; the list's "全部" entry has no ids.
 */
public class AppNameResNewDTO {
	private String AppName;
	private String AppId;
	private String Id;

	public AppNameResNewDTO() {
	}

	public AppNameResNewDTO(String appName, String appId, String id) {
		this.AppName = appName;
		this.AppId = appId;
		this.Id = id;
	}

	public String getAppId() {
		return AppId;
	}

	public String getAppName() {
		return AppName;
	}
}

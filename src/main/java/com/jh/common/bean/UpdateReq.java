package com.jh.common.bean;

/**
 * Request of the version check.
 */
public class UpdateReq {
	private String AppId;
	private String HostType;
	private String CurrentVersion;
	private String SystemVersion;
	private String NetworkType;
	private String PhoneModel;
	private String UserId;

	public void setAppId(String appId) {
		this.AppId = appId;
	}

	public void setHostType(String hostType) {
		this.HostType = hostType;
	}

	public void setCurrentVersion(String currentVersion) {
		this.CurrentVersion = currentVersion;
	}

	public void setSystemVersion(String systemVersion) {
		this.SystemVersion = systemVersion;
	}

	public void setNetworkType(String networkType) {
		this.NetworkType = networkType;
	}

	public void setPhoneModel(String phoneModel) {
		this.PhoneModel = phoneModel;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		this.UserId = userId;
	}
}

package com.jh.common.messagecenter;

/**
 * 推送的新版本消息
 */
public class UpdateMessage {
	private String packageCode;
	private String packageName;
	private String versionCode;
	private String versionName;
	private String url;
	private String message;

	public String getPackageCode() {
		return packageCode;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getUrl() {
		return url;
	}

	public String getMessage() {
		return message;
	}
}

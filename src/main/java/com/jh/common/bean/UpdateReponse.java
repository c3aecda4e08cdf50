package com.jh.common.bean;

/**
 * Server answer to the version check (update and app validity).
 */
public class UpdateReponse {
	private boolean IsSuccess;
	private String Message;
	private String NewVersion;
	private int IsValidApp;
	private String DownLoadUrl;
	private String Description;
	private float PackageSize;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public String getNewVersion() {
		return NewVersion;
	}

	public int getIsValidApp() {
		return IsValidApp;
	}

	public String getDownLoadUrl() {
		return DownLoadUrl;
	}

	public String getDescription() {
		return Description;
	}

	public float getPackageSize() {
		return PackageSize;
	}
}

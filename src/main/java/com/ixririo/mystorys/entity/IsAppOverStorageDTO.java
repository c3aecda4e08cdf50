package com.ixririo.mystorys.entity;

/**
 * Asks whether an app may store one more upload of the given size.
 */
public class IsAppOverStorageDTO {
	private String AppId;
	private long FileSize;

	public IsAppOverStorageDTO() {
	}

	public IsAppOverStorageDTO(String appId, long fileSize) {
		AppId = appId;
		FileSize = fileSize;
	}

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public long getFileSize() {
		return FileSize;
	}

	public void setFileSize(long fileSize) {
		FileSize = fileSize;
	}
}

package com.jh.jhwebview.dto;

/**
 * 网页传来的在线编辑文件参数
 */
public class FileEditorDTO {
	private String fileUrl;
	private int isReviseMode;
	private int isReadOnly;
	private String uploadUrl;
	private String state;
	private String apkUrl;

	public String getFileUrl() {
		return fileUrl;
	}

	public int getIsReviseMode() {
		return isReviseMode;
	}

	public int getIsReadOnly() {
		return isReadOnly;
	}

	public String getUploadUrl() {
		return uploadUrl;
	}

	public String getState() {
		return state;
	}

	public String getApkUrl() {
		return apkUrl;
	}
}

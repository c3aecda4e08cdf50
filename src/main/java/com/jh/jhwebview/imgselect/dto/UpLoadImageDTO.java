package com.jh.jhwebview.imgselect.dto;

/**
 * 待上传的图片：localUrl 为回传网页的本地地址，uploadUrl 为实际上传的文件
 */
public class UpLoadImageDTO {
	private String localUrl;
	private String uploadUrl;

	public String getLocalUrl() {
		return localUrl;
	}

	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getUploadUrl() {
		return uploadUrl;
	}

	public void setUploadUrl(String uploadUrl) {
		this.uploadUrl = uploadUrl;
	}
}

package com.jh.webviewinterface.dto;

import java.io.Serializable;

/**
 * 在线打开附件时传给网页组件的数据：附件地址及文件名（文件名为空时取地址的最后一段）
 */
public class AttachmentDownLoadDto implements Serializable {
	private static final long serialVersionUID = 1L;
	private String fileUrl;
	private String fileName;

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}

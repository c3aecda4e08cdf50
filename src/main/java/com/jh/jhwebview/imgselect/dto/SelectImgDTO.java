package com.jh.jhwebview.imgselect.dto;

import java.io.Serializable;

/**
 * 已选（已上传）的图片；以本地地址区分
 */
public class SelectImgDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String localUrl;
	private String webUrl;
	private String fileName;
	private String fileExtension;
	private float fileSize;
	private String fileRealName;
	private String attachmentId;
	private String realUrl;

	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	public void setFileSize(float fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileRealName(String fileRealName) {
		this.fileRealName = fileRealName;
	}

	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}

	public void setRealUrl(String realUrl) {
		this.realUrl = realUrl;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SelectImgDTO && (localUrl == null ? ((SelectImgDTO) o).localUrl == null
				: localUrl.equals(((SelectImgDTO) o).localUrl));
	}

	@Override
	public int hashCode() {
		return localUrl == null ? 0 : localUrl.hashCode();
	}
}

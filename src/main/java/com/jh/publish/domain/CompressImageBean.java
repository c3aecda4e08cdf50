package com.jh.publish.domain;

import com.jh.publish.view.PublishPicView;

import java.io.Serializable;

/**
 * One attachment of a publish: the picked file, the compressed copy that is sent, and its upload
 * state and result.
 */
public class CompressImageBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String localPath;
	/** The file that is sent: localPath itself, or a compressed copy of it. */
	private String localPath_temp;
	private String uploadPath;
	/** Thumbnail of a video, uploaded beside it. */
	private String MVPImageUrl;
	private String detail;
	private PublishPicView.UploadStatus uploadStatus;
	private PublishPicView.PublishAttachType uploadType;
	private int width;
	private int height;
	private int progress;

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getLocalPath_temp() {
		return localPath_temp;
	}

	public void setLocalPath_temp(String localPath_temp) {
		this.localPath_temp = localPath_temp;
	}

	public String getUploadPath() {
		return uploadPath;
	}

	public void setUploadPath(String uploadPath) {
		this.uploadPath = uploadPath;
	}

	public String getMVPImageUrl() {
		return MVPImageUrl;
	}

	public void setMVPImageUrl(String mVPImageUrl) {
		MVPImageUrl = mVPImageUrl;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public PublishPicView.UploadStatus getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(PublishPicView.UploadStatus uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public PublishPicView.PublishAttachType getUploadType() {
		return uploadType;
	}

	public void setUploadType(PublishPicView.PublishAttachType uploadType) {
		this.uploadType = uploadType;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
}

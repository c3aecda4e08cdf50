package com.jh.jhwebview.video;

/**
 * 录制或选择的视频文件，上传后回传给网页
 */
public class VideoFileInfo {
	private String fileLocalPath;
	private String fileName;
	private String fileNetUrl;
	private float fileSize;

	public void setFileLocalPath(String fileLocalPath) {
		this.fileLocalPath = fileLocalPath;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileNetUrl(String fileNetUrl) {
		this.fileNetUrl = fileNetUrl;
	}

	public void setFileSize(float fileSize) {
		this.fileSize = fileSize;
	}
}

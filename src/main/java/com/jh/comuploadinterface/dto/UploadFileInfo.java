package com.jh.comuploadinterface.dto;

/**
 * Mutable record of one file to upload: its local path, the URLs it gets, its sizes and its
 * status.
 */
public class UploadFileInfo {

	private String fileLocalPath;
	private String fileRealUrl;
	private String fileNetUrl;
	private String fileName;
	/**
	 * Sizes are floats, so very large byte counts lose precision; a size check against
	 * fileUploadSize is approximate.
	 */
	private float fileSize;
	private float fileUploadSize;
	/**
	 * Starts at -1, so a file that was never touched can be told apart from any status set later.
	 */
	private int uploadStatus = -1;
	/**
	 * Null until a type is set; readers need to handle a missing type.
	 */
	private UploadFileType uploadFileType;
	private String fileRealPath;
	private String attachmentId;
	private String mesTime;
	private String downLoadUrl;
	private String flag;
	private String fileType;
	private String fileTime;
	public String getFileRealUrl() {
		return fileRealUrl;
	}

	public void setFileRealUrl(String fileRealUrl) {
		this.fileRealUrl = fileRealUrl;
	}

	public String getDownLoadUrl() {
		return downLoadUrl;
	}

	public void setDownLoadUrl(String downLoadUrl) {
		this.downLoadUrl = downLoadUrl;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFileLocalPath() {
		return fileLocalPath;
	}

	public void setFileLocalPath(String fileLocalPath) {
		this.fileLocalPath = fileLocalPath;
	}

	public String getFileNetUrl() {
		return fileNetUrl;
	}

	public void setFileNetUrl(String fileNetUrl) {
		this.fileNetUrl = fileNetUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public float getFileSize() {
		return fileSize;
	}

	public void setFileSize(float fileSize) {
		this.fileSize = fileSize;
	}

	public float getFileUploadSize() {
		return fileUploadSize;
	}

	public void setFileUploadSize(float fileUploadSize) {
		this.fileUploadSize = fileUploadSize;
	}

	public int getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public UploadFileType getUploadFileType() {
		return uploadFileType;
	}

	public void setUploadFileType(UploadFileType uploadFileType) {
		this.uploadFileType = uploadFileType;
	}

	public String getFileRealPath() {
		return fileRealPath;
	}

	public void setFileRealPath(String fileRealPath) {
		this.fileRealPath = fileRealPath;
	}

	public String getAttachmentId() {
		return attachmentId;
	}
	
	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}

	public String getMesTime() {
		return mesTime;
	}

	public String getFileTime() {
		return fileTime;
	}

	public void setFileTime(String fileTime) {
		this.fileTime = fileTime;
	}

	public void setMesTime(String mesTime) {
		this.mesTime = mesTime;
	}

	

}

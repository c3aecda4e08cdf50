package com.jh.common.bean;

/**
 * Plain holder for a file transfer; every field is a boxed type, so each getter returns null until
 * its setter has been called.
 */
public class FileDTO {
	private Long StartPosition;
	private Long FileSize;
	private Boolean IsClient;
	private String FileDataFromPhone;
	private String UploadFileName;
	private String FilePath;

	public Long getStartPosition() {
		return StartPosition;
	}

	public void setStartPosition(Long startPosition) {
		StartPosition = startPosition;
	}

	public Long getFileSize() {
		return FileSize;
	}

	public void setFileSize(Long fileSize) {
		FileSize = fileSize;
	}

	public Boolean getIsClient() {
		return IsClient;
	}

	public void setIsClient(Boolean isClient) {
		IsClient = isClient;
	}

	public String getFileDataFromPhone() {
		return FileDataFromPhone;
	}

	public void setFileDataFromPhone(String fileDataFromPhone) {
		FileDataFromPhone = fileDataFromPhone;
	}

	public String getUploadFileName() {
		return UploadFileName;
	}

	public void setUploadFileName(String uploadFileName) {
		UploadFileName = uploadFileName;
	}

	public String getFilePath() {
		return FilePath;
	}

	public void setFilePath(String filePath) {
		FilePath = filePath;
	}

}

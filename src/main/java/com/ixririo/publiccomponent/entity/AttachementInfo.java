/*
 * Plain mutable bean describing one attachment file: a type code, a network URL, a local URL, its
 * total size, an upload status code, a start position, a piece length and a story id. Each
 * accessor only stores or returns its own field, so nothing ties the values together. Callers must
 * keep, for instance, the start position within the total size themselves.
 */
package com.ixririo.publiccomponent.entity;

public class AttachementInfo {
	private int fileType;
	private String netUrl;
	private String localUrl;
	private long totalBytes;
	private int uploadStatus;
	/**
	 * Held as a long like totalBytes, so positions beyond the int range fit, while the piece
	 * length below is only an int.
	 */
	private long startPosition;
	private String attachementId;
	/**
	 * The accessors repeat the spelling Lenght, so any mapping by bean property name expects
	 * filePieceLenght.
	 */
	private int filePieceLenght;
	private String storyId;

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getNetUrl() {
		return netUrl;
	}

	public void setNetUrl(String netUrl) {
		this.netUrl = netUrl;
	}

	public long getTotalBytes() {
		return totalBytes;
	}

	public void setTotalBytes(long totalBytes) {
		this.totalBytes = totalBytes;
	}

	public int getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public long getStartPosition() {
		return startPosition;
	}

	public void setStartPosition(long startPosition) {
		this.startPosition = startPosition;
	}

	public String getAttachementId() {
		return attachementId;
	}

	public void setAttachementId(String attachementId) {
		this.attachementId = attachementId;
	}

	public int getFilePieceLenght() {
		return filePieceLenght;
	}

	public void setFilePieceLenght(int filePieceLenght) {
		this.filePieceLenght = filePieceLenght;
	}

	public String getStoryId() {
		return storyId;
	}

	public void setStoryId(String storyId) {
		this.storyId = storyId;
	}

}

/*
 * Holds one download's request data and results, filled in by DownLoadFile's task and stored
 * through the database helper.
 */
package com.utils.download;

public class FileInfo {
	/** 文件的描述信息 **/
	private String Description;
	/** 文件名称 */
	private String FileName;
	/** 文件所处的地址 */
	private String LinkAddress;
	private long Size;
	/**
	 * False while a transfer is under way, set true once success runs.
	 */
	private boolean isDown;
	public long getSize() {
		return Size;
	}

	public void setSize(long size) {
		Size = size;
	}

	public boolean isDown() {
		return isDown;
	}

	public void setDown(boolean isDown) {
		this.isDown = isDown;
	}

	public boolean isCopy() {
		return isCopy;
	}

	public void setCopy(boolean isCopy) {
		this.isCopy = isCopy;
	}

	/**
	 * Set true when the whole stream was read or the total length is 0; success then copies the
	 * cache file into the download folder.
	 */
	private boolean isCopy;
	private String fileType;
	
	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	/**
	 * 下载文件最终放到的地址
	 */
	private String downFilePath;

	/**
	 * Final path in the download folder, possibly with a (n) number before the extension to avoid
	 * a clash.
	 */
	public String getDownFilePath() {
		return downFilePath;
	}

	public void setDownFilePath(String downFilePath) {
		this.downFilePath = downFilePath;
	}

	/**
	 * Set by the task to the cache folder plus the link's MD5 plus the description.
	 */
	public String getCacheFilePath() {
		return cacheFilePath;
	}

	public void setCacheFilePath(String cacheFilePath) {
		this.cacheFilePath = cacheFilePath;
	}

	/**
	 * 下载文件的缓存地址
	 */
	private String cacheFilePath;
	/**
	 * 保存文件地址的md5值
	 */
	private String fileUrlMd5;

	public String getFileUrlMd5() {
		return fileUrlMd5;
	}

	public void setFileUrlMd5(String fileUrlMd5) {
		this.fileUrlMd5 = fileUrlMd5;
	}

	/**
	 * 文件的最大长度
	 */
	private long maxLength;

	/**
	 * Bytes already cached plus the remaining length the server reports, e.g. 400 + 600 = 1000.
	 */
	public long getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(long maxLength) {
		this.maxLength = maxLength;
	}

	public long getCurrentLength() {
		return currentLength;
	}

	public void setCurrentLength(long currentLength) {
		this.currentLength = currentLength;
	}

	private long currentLength;

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

	public String getLinkAddress() {
		return LinkAddress;
	}

	public void setLinkAddress(String linkAddress) {
		LinkAddress = linkAddress;
	}

}

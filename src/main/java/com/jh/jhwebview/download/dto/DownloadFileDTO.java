/*
 * Data holder for the attachment information passed in when the app opens the webview. It carries
 * the business type, the business record id, the file id, type, extension, name and source, a
 * cache flag and a raw json string. All members are plain getters and setters except
 * isCacheInDevice, which turns the string flag into a boolean.
 */
package com.jh.jhwebview.download.dto;

/**
 *  app呼起webview传入的附件信息体
 */
public class DownloadFileDTO {
	/**操作业务类型*/
	private String buzType;
	/**操作业务数据id*/
	private String buzMainDataID;
	/**操作文件id*/
	private String fileID;
	/**文件类型*/
	private String fileType;
	/**是否本地缓存 yes:本地缓存 */
	private String isCacheInDevice;
	/**文件后缀名*/
	private String fileextension;
	private String json;
	private String fileFromWhere;//文件来源
	private String fileName;//文件名称
	public String getBuzType() {
		return buzType;
	}
	public void setBuzType(String buzType) {
		this.buzType = buzType;
	}
	public String getBuzMainDataID() {
		return buzMainDataID;
	}
	public void setBuzMainDataID(String buzMainDataID) {
		this.buzMainDataID = buzMainDataID;
	}
	public String getFileID() {
		return fileID;
	}
	public void setFileID(String fileID) {
		this.fileID = fileID;
	}
	/**
	 * The accessor is named getFiletype and setFiletype, while the field it reads and writes is
	 * fileType.
	 */
	public String getFiletype() {
		return fileType;
	}
	public void setFiletype(String filetype) {
		this.fileType = filetype;
	}
	public String getIsCacheInDevice() {
		return isCacheInDevice;
	}
	public void setIsCacheInDevice(String isCacheInDevice) {
		this.isCacheInDevice = isCacheInDevice;
	}
	public String getFileextension() {
		return fileextension;
	}
	public void setFileextension(String fileextension) {
		this.fileextension = fileextension;
	}
	public String getJson() {
		return json;
	}
	public void setJson(String json) {
		this.json = json;
	}
	
	/**
	 * Only the word "yes" in any letter case counts as cached. For example "YES" gives true, while
	 * "true", "1" or a null field give false, because equalsIgnoreCase returns false for null.
	 */
	public boolean isCacheInDevice(){
		return "yes".equalsIgnoreCase(isCacheInDevice);
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getFileFromWhere() {
		return fileFromWhere;
	}
	public void setFileFromWhere(String fileFromWhere) {
		this.fileFromWhere = fileFromWhere;
	}
	
}

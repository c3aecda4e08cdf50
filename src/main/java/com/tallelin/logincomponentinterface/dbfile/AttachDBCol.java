/*
 * Column names for the attachment table that AttachDb creates and queries; each string value
 * matches its field name.
 */
package com.tallelin.logincomponentinterface.dbfile;

public class AttachDBCol {
	
	/** 文件title */
	public static String fileTitle = "fileTitle";
	/** 文件type */
	public static String fileType = "fileType";
	/** 文件时间 */
	public static String fileTime = "fileTime";
	/** 结束时间 */
	public static String endTime = "endTime";
	/** 文件id */
	public static String actId = "actId";
	
	/** 本地路径 */
	public static String filePath = "filePath";
	
}

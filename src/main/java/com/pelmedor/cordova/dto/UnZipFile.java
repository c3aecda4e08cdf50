/*
 * Mutable holder for a File, a target directory path, an Android Handler and a name string,
 * exposed through paired getters and setters with no validation or defaults, so any field never
 * set stays null.
 */
package com.pelmedor.cordova.dto;

import android.os.Handler;

import java.io.File;

public class UnZipFile {
	/** zip文件 */
	private File zipFile;
	/** 目标文件夹 */
	private String targetDir;
	/** 事件处理 */
	private Handler handler;
	/** 应用名称 */
	private String comName;
	public File getZipFile() {
		return zipFile;
	}
	public void setZipFile(File zipFile) {
		this.zipFile = zipFile;
	}
	public String getTargetDir() {
		return targetDir;
	}
	public void setTargetDir(String targetDir) {
		this.targetDir = targetDir;
	}
	public Handler getHandler() {
		return handler;
	}
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	public String getComName() {
		return comName;
	}
	public void setComName(String comName) {
		this.comName = comName;
	}	
}

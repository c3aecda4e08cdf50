/*
 * Bundles a file path, name, guid and listener so a later doTask call can hand them to
 * UpLoadService's executeRetryUploadTask, with the listener passed along unchanged.
 */
package com.jh.editshare.utils;

import com.jh.common.upload.UpLoadService;
import com.jh.common.upload.UploadListener;

public class UploadFile {
	
	private String filepath;
	private String filename;
	
	private String guid;
	private UploadListener listener;  
	
	public UploadFile(String filepath,String filename,String guid,UploadListener listener){
		this.filename=filename;
		this.filepath=filepath;
		this.guid=guid;
		this.listener=listener;
	}
	
	public void doTask(){
		UpLoadService.getInstance().executeRetryUploadTask(filepath, filename, guid, listener);
	}
}

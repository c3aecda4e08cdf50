/*
 * Upload result callback: URL plus the caller's object on success, only the object on failure.
 */
package com.jh.patrolupload.interfaces;

public interface ImageFileUpLoadInterface {
	public void upLoadSuccess(String url,Object object);
	
	public void upLoadFaild(Object object);
}

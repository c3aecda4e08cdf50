/*
 * Declares a task that runs and then reports either an error string or a typed result.
 */
package com.utils.download.callback;

public interface FileDownBaseTask<T> {

	public void run();

	public void fail(String error);
	
	
	public void success(T data);
	
}

/*
 * Receives a typed result on success, or error text with a no-network flag.
 */
package com.jh.publicintelligentsupersion.task.callbacks;

public interface ICallBack<T> {
	void success(T results);
	void fail(String error, boolean isNoNetWork);
}

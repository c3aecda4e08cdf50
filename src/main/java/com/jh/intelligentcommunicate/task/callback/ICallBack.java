/*
 * Async result callback: success carries data, fail gives an error code and a network-error flag.
 */
package com.jh.intelligentcommunicate.task.callback;

public interface ICallBack<T> {

	public void success(T data);

	public void fail(String code, boolean isNetError);

}

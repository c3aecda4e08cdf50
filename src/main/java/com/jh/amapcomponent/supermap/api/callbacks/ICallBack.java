/*
 * Async result callback: success receives the typed result, fail receives an error message and a
 * no-network flag.
 */
package com.jh.amapcomponent.supermap.api.callbacks;

public interface ICallBack<T> {
	/**
	 * 成功
	 */
	void success(T obj);
	/**
	 * 失败
	 */
	void fail(String errMsg, boolean isNoNetWork);
}

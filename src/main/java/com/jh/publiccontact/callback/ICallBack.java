package com.jh.publiccontact.callback;

/**
 * Result of a contact task.
 */
public interface ICallBack<T> {
	void success(T t);

	void fail(String errorMessage);
}

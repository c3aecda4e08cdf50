package com.jh.app.util;

/**
 * Told the result of a task: success with its result, or fail with the message to show.
 */
public interface IResultCallBack<T> {
	void success(T result);

	void fail(String errorMessage);
}

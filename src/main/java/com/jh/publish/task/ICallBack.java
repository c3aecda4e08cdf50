package com.jh.publish.task;

/**
 * Result of a publish task: success gets the parsed answer, fail whatever answer there was (may
 * be null).
 */
public interface ICallBack<T> {
	void success(T obj);

	void fail(T obj);
}

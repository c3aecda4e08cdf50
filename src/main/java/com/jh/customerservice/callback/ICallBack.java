package com.jh.customerservice.callback;

/**
 * 任务结果回调
 */
public interface ICallBack<T> {
	void success(T t);

	void fail(T t);
}

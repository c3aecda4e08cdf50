package com.jh.framework.interfaces;

/**
 * Result of a BaseNetTask, on the main thread; flag is the one the task was made with.
 */
public interface IGetDataCallBack<T> {
	void getDataSuccess(T result, String flag);

	void getDataFailed(String errmsg, String flag);
}

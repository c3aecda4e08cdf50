package com.jh.jhtool.netwok.callbacks;

/**
 * 网络请求结果回调
 */
public interface ICallBack<T> {
	void success(T obj);

	void fail(String errMsg, boolean isNoNetWork);
}

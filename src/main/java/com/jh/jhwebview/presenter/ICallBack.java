package com.jh.jhwebview.presenter;

public interface ICallBack<T> {
	/**
	 * 成功回调
	 * @param obj
	 */
	public void success(T obj);
	/**
	 * 失败回调
	 * @param errMsg
	 */
	public void fail(String errMsg,boolean isNoNetWork);
}

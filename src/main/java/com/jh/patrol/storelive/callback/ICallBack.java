package com.jh.patrol.storelive.callback;

/**
 * Generic result callback: one call to success with the data, or one call to fail with a reason.
 */
public interface ICallBack<T> {

	/**
	 * 请求成功返回
	 * @param storeLives 返回的数据
	 */
	void success(T storeLives);

	/**
	 * 请求失败
	 * @param reason 失败原因
	 * @param isNeedShowDialog 是否需要显示对话框
	 */

	void fail(String reason , boolean isNeedShowDialog);
}

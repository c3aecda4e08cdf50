/*
 * Generic callback with a typed success result and a failure message plus no-network flag.
 */
package com.jh.callback;

public interface ICallBack<T> {

	//返回数据
	void success(T obj);

	//错误提示
	void fail(String errMsg, boolean noNet);

}

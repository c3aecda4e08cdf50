/*
 * Request callback: success receives the parsed result and fail receives an error message.
 */
package com.jh.foodorigin.interfaces.callback;

public interface FoodsCallBack<T>{
	public void success(T obj);//返回结果
	public void fail(String errMsg);
}

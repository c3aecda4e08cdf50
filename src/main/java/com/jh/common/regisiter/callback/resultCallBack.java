package com.jh.common.regisiter.callback;

/**
 * 注册、验证码、找回密码请求的结果；statusCode为服务端返回的响应码
 */
public interface resultCallBack<T> {
	void success(T result);

	void failed(String errorMessage);

	void failed(String errorMessage, String statusCode);
}

package com.jh.common.login.callback;

public interface ICallBack<T> {
	void success(boolean success);

	void fail(String errorMessage);
}

package com.jh.common.login.callback;

public interface ITaskCallBack {
	void success(Object result);

	void fail(Object result);
}

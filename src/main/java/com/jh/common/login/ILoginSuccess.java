package com.jh.common.login;

/**
 * startLoginForResult时传入，登录成功后回调一次
 */
public interface ILoginSuccess {
	void success();
}

package com.jh.common.login;

/**
 * 应用自己处理登录时设置到PublicApplication，代替默认的登录页
 */
public interface IdealLogin {
	void dealLogin();
}

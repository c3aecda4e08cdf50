package com.jh.common.login;

/**
 * 退出登录完成后的回调，通过ILoginService.registerLogoutListener注册
 */
public interface DoAfterLogout {
	void doAfterLogout();
}

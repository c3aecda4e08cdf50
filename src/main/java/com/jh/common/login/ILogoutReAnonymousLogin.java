package com.jh.common.login;

/**
 * 退出后重新匿名登录的处理者，由PublicApplication保存
 */
public interface ILogoutReAnonymousLogin {
}

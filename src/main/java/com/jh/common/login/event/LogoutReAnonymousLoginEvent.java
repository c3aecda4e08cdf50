package com.jh.common.login.event;

/**
 * 退出登录后匿名登录成功
 */
public class LogoutReAnonymousLoginEvent {
}

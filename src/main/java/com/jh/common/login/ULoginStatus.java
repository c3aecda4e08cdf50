package com.jh.common.login;

/**
 * 最近一次登录的类型
 */
public enum ULoginStatus {
	initial, app_formal, app_anony
}

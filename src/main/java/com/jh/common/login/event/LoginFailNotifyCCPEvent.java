package com.jh.common.login.event;

/**
 * 登录后组织登录失败
 */
public class LoginFailNotifyCCPEvent {
	private String error;

	public void setError(String error) {
		this.error = error;
	}
}

package com.jh.common.login.bean;

import java.io.Serializable;

/**
 * 打开登录页时要自动登录的账号和密码
 */
public class Loginrequire implements Serializable {
	private static final long serialVersionUID = 1L;
	private String login_account;
	private String login_pwd;

	public Loginrequire(String login_account, String login_pwd) {
		this.login_account = login_account;
		this.login_pwd = login_pwd;
	}

	public String getLogin_account() {
		return login_account;
	}

	public String getLogin_pwd() {
		return login_pwd;
	}
}

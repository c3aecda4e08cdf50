package com.jh.common.findpassword.bean;

/**
 * 手机找回密码的请求：账号、短信验证码、新密码
 */
public class PhoneFindPasswordReqestDTO {
	private String account;
	private String authCode;
	private String pwd;

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}

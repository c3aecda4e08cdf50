package com.jh.common.login.bean;

/**
 * 消息中心推送的用户消息（找回密码、注册）内容
 */
public class UserMessageDto {
	private String Account;
	private String Pwd;
	private String Message;
	private String IsRegistered;

	public String getAccount() {
		return Account;
	}

	public String getPwd() {
		return Pwd;
	}

	public String getMessage() {
		return Message;
	}

	public String getIsRegistered() {
		return IsRegistered;
	}
}

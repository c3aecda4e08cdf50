/*
 * Holds the five strings of an Aliyun second-stage verification: account, scene, session id,
 * signature and token. Each has a plain getter and setter with no checks, so any value the caller
 * never sets stays null.
 */
package com.jh.common.regisiter.bean;

/**
 * 阿里云二次校验参数
 * 
 */
public class AliyunAuthenDTO {
	/**
	 * 账户
	 */
	private String Account;
	/**
	 * 场景标示
	 */
	private String Scene;
	/**
	 * 客户端标识
	 */
	private String SessionId;
	/**
	 * 签名信息
	 */
	private String Sig;
	/**
	 * 调用标识
	 */
	private String Token;

	public String getAccount() {
		return Account;
	}

	public void setAccount(String account) {
		Account = account;
	}

	public String getScene() {
		return Scene;
	}

	public void setScene(String scene) {
		Scene = scene;
	}

	public String getSessionId() {
		return SessionId;
	}

	public void setSessionId(String sessionId) {
		SessionId = sessionId;
	}

	public String getSig() {
		return Sig;
	}

	public void setSig(String sig) {
		Sig = sig;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

}

/*
 * Holds the parameters for changing an account: the earlier auth code, the new account, the
 * domestic or international code type and an app id. The app id is filled from the AppSystem
 * singleton when the object is built.
 */
package com.jh.common.regisiter.bean;

import com.jh.common.app.application.AppSystem;

/**
 * 更换帐号的参数
 * 
 */
public class ChangeAccountAuthCodeDTO {
	// 原来的验证码
	private String AuthCode;
	// 新帐号
	private String NewAccount;
	// 验证类型 （国内为0,国际为1）
	private int GenAuthCodeType;
	// 应用id
	private String AppId = AppSystem.getInstance().getAppId();

	public String getAuthCode() {
		return AuthCode;
	}

	public void setAuthCode(String authCode) {
		AuthCode = authCode;
	}

	public String getNewAccount() {
		return NewAccount;
	}

	public void setNewAccount(String newAccount) {
		NewAccount = newAccount;
	}

	public int getGenAuthCodeType() {
		return GenAuthCodeType;
	}

	/**
	 * Any int is stored as given. Only 0 and 1 carry meaning per the field comment.
	 */
	public void setGenAuthCodeType(int genAuthCodeType) {
		GenAuthCodeType = genAuthCodeType;
	}

	public String getAppId() {
		return AppId;
	}

	/**
	 * Replaces the app id that was read from AppSystem when the object was constructed.
	 */
	public void setAppId(String appId) {
		AppId = appId;
	}

}

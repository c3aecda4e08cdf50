/*
 * Extends the account-change parameters with a string app id and a token, and inherits the AppId
 * default read from AppSystem.
 */
package com.jh.common.regisiter.bean;

public class YJChangeAccountAuthCodeDTO extends ChangeAccountAuthCodeDTO {
	
	// 应用id
	private String StrAppId;
	private String Token;
	public String getStrAppId() {
		return StrAppId;
	}
	public void setStrAppId(String strAppId) {
		StrAppId = strAppId;
	}
	public String getToken() {
		return Token;
	}
	public void setToken(String token) {
		Token = token;
	}
	

}

/*
 * Carries a registration request: the auth code, the user's details as a UserDTO, and an app id.
 * RegisterNewTask formats it with GsonUtil as the request body.
 */
package com.jh.common.regisiter.bean;

public class RegisterReqestDTO {
	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public UserDTO getUserInfoDTO() {
		return userInfoDTO;
	}

	public void setUserInfoDTO(UserDTO userInfoDTO) {
		this.userInfoDTO = userInfoDTO;
	}

	private String authCode;

	private UserDTO userInfoDTO;
	
	/**
	 * Unlike ChangeAccountAuthCodeDTO, this has no default, so it stays null unless setAppId is
	 * called.
	 */
	private String appId;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
	
	
}

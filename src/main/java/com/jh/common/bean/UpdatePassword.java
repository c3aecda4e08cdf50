package com.jh.common.bean;

/**
 * Old and new password of an account, as the change-password screen collects them.
 */
public class UpdatePassword {
	private String Account;
	private String UserId;
	private String OldPassword;
	private String NewPassword;

	public String getAccount() {
		return Account;
	}

	public String getUserId() {
		return UserId;
	}

	public String getOldPassword() {
		return OldPassword;
	}

	public String getNewPassword() {
		return NewPassword;
	}
}

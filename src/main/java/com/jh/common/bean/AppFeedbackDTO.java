package com.jh.common.bean;

/**
 * One feedback entry as sent to the server.
 */
public class AppFeedbackDTO {
	private String UserId;
	private String UserName;
	private String Description;
	private String Phone;
	private String Email;
	private String IM;
	private String AppId;
	private String AppPackageId;
	private String PhoneModel;
	private String PhoneOS;
	private String ProcessState;
	private String ClientVersion;

	public void setUserId(String userId) {
		this.UserId = userId;
	}

	public void setUserName(String userName) {
		this.UserName = userName;
	}

	public void setDescription(String description) {
		this.Description = description;
	}

	public void setPhone(String phone) {
		this.Phone = phone;
	}

	public void setEmail(String email) {
		this.Email = email;
	}

	public void setIM(String iM) {
		this.IM = iM;
	}

	public void setAppId(String appId) {
		this.AppId = appId;
	}

	public void setAppPackageId(String appPackageId) {
		this.AppPackageId = appPackageId;
	}

	public void setPhoneModel(String phoneModel) {
		this.PhoneModel = phoneModel;
	}

	public void setPhoneOS(String phoneOS) {
		this.PhoneOS = phoneOS;
	}

	public void setProcessState(String processState) {
		this.ProcessState = processState;
	}

	public void setClientVersion(String clientVersion) {
		this.ClientVersion = clientVersion;
	}
}

package com.jh.common.regisiter.bean;

/**
 * 注册时提交的用户信息
 */
public class UserDTO {
	private String Id;
	private String Name;
	private String Account;
	private String Password;
	private int AccountType;
	private AliyunAuthenDTO AliyunAuthenDTO;
	private String DeviceToken;

	public void setId(String id) {
		Id = id;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getAccount() {
		return Account;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setAccountType(int accountType) {
		AccountType = accountType;
	}

	public void setAliyunAuthenDTO(AliyunAuthenDTO aliyunAuthenDTO) {
		AliyunAuthenDTO = aliyunAuthenDTO;
	}

	public void setDeviceToken(String deviceToken) {
		DeviceToken = deviceToken;
	}
}

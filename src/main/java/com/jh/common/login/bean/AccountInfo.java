package com.jh.common.login.bean;

/**
 * C+登录返回的账号基本信息
 */
public class AccountInfo {
	private String DeptId;
	private String SaasOrgId;
	private String DeptName;
	private String FirstOrNewPass;
	private String MinLenPass;
	private String OwnMobileNumber;
	private String UserId;
	private String UserName;

	public String getDeptId() {
		return DeptId;
	}

	public void setDeptId(String deptId) {
		DeptId = deptId;
	}

	public String getSaasOrgId() {
		return SaasOrgId;
	}

	public String getDeptName() {
		return DeptName;
	}

	public void setDeptName(String deptName) {
		DeptName = deptName;
	}

	public String getFirstOrNewPass() {
		return FirstOrNewPass;
	}

	public void setFirstOrNewPass(String firstOrNewPass) {
		FirstOrNewPass = firstOrNewPass;
	}

	public String getMinLenPass() {
		return MinLenPass;
	}

	public void setMinLenPass(String minLenPass) {
		MinLenPass = minLenPass;
	}

	public String getOwnMobileNumber() {
		return OwnMobileNumber;
	}

	public void setOwnMobileNumber(String ownMobileNumber) {
		OwnMobileNumber = ownMobileNumber;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}
}

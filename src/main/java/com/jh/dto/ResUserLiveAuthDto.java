/*
 * Holds a user's login, employee and organization ids, an admin flag, and comma-separated
 * department and role id lists. Its getters lowercase those lists and split them into arrays.
 */
package com.jh.dto;

import android.text.TextUtils;

public class ResUserLiveAuthDto extends BaseDto {

	private String DepartmentId;//1,2,3,4  部门id
	private String EBCOrganizationId;
	private String EmployeeId;
	private boolean IsJhAdmin;
	private String LoginAccount;
	private String RoleId;// 1,2,3 角色id
	private String UserId;
	


	/**
	 * Returns "" for null or empty, while getDepartmentIds returns null for the same input, so
	 * callers of the array form must null-check.
	 */
	public String getDepartmentId() {
		if(!TextUtils.isEmpty(DepartmentId)) {
			return DepartmentId.toLowerCase();
		}
		return "";
	}
	
	/**
	 * "1,A,3" gives ["1","a","3"]; split drops trailing empties, so "1,2," gives two entries, but
	 * ",1" keeps a leading "" and spaces are not trimmed.
	 */
	public String[] getDepartmentIds() {
		if(TextUtils.isEmpty(DepartmentId)) {
			return null;
		}
		if(DepartmentId.contains(",")) {
			return DepartmentId.toLowerCase().split(",");
		}
		return new String[]{DepartmentId.toLowerCase()};
	}
	
	
	public void setDepartmentId(String departmentId) {
		DepartmentId = departmentId;
	}
	public String getEBCOrganizationId() {
		return EBCOrganizationId;
	}
	public void setEBCOrganizationId(String eBCOrganizationId) {
		EBCOrganizationId = eBCOrganizationId;
	}
	public String getEmployeeId() {
		return EmployeeId;
	}
	public void setEmployeeId(String employeeId) {
		EmployeeId = employeeId;
	}
	public boolean isIsJhAdmin() {
		return IsJhAdmin;
	}
	public void setIsJhAdmin(boolean isJhAdmin) {
		IsJhAdmin = isJhAdmin;
	}
	public String getLoginAccount() {
		return LoginAccount;
	}
	public void setLoginAccount(String loginAccount) {
		LoginAccount = loginAccount;
	}
	public String getRoleId() {
		if(!TextUtils.isEmpty(RoleId)) {
			return RoleId.toLowerCase();
		}
		return "";
	}

	/**
	 * Same steps as getDepartmentIds: null for null or empty RoleId, otherwise a lowercased array
	 * split on commas.
	 */
	public String[] getRoleIds() {
		if(TextUtils.isEmpty(RoleId)) {
			return null;
		}
		if(RoleId.contains(",")) {
			return RoleId.toLowerCase().split(",");
		}
		return new String[]{RoleId.toLowerCase()};
	}
	
	public void setRoleId(String roleId) {
		RoleId = roleId;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	

}

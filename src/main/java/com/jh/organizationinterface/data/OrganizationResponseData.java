package com.jh.organizationinterface.data;

import java.io.Serializable;
import java.util.List;

/**
 * 当前用户的组织列表，UserType 按位表示用户类型
 */
public class OrganizationResponseData implements Serializable {
	private int UserType;
	private List<OrganizationData> MyAppList;

	public int getUserType() {
		return UserType;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}

	public List<OrganizationData> getMyAppList() {
		return MyAppList;
	}

	public void setMyAppList(List<OrganizationData> myAppList) {
		MyAppList = myAppList;
	}
}

package com.jh.organizationinterface.data;

import java.io.Serializable;

/**
 * 一个组织（应用）的信息
 */
public class OrganizationData implements Serializable {
	private String AppId;
	private String AppName;
	private String InnerOrgId;
	private String OuterOrgId;

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	public String getInnerOrgId() {
		return InnerOrgId;
	}

	public void setInnerOrgId(String innerOrgId) {
		InnerOrgId = innerOrgId;
	}

	public String getOuterOrgId() {
		return OuterOrgId;
	}

	public void setOuterOrgId(String outerOrgId) {
		OuterOrgId = outerOrgId;
	}
}

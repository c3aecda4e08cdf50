/*
 * Request carrying a single organization id through a getter and setter.
 */
package com.jh.orgManage.serviceProcessing.model;

/**
 * 获取自定义角色的Req
 *
 */
public class CustomRoleInfoReq {
	private String OrgId;

	public String getOrgId() {
		return OrgId;
	}

	public void setOrgId(String orgId) {
		OrgId = orgId;
	}
}

package com.jh.orgManage.serviceProcessing.model;

/**
 * 查询用户在组织下是否为管理员的Req
 */
public class IsAdminByIdReq {
	private String OrgId;
	private String UserId;

	public String getOrgId() {
		return OrgId;
	}

	public void setOrgId(String orgId) {
		OrgId = orgId;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}
}

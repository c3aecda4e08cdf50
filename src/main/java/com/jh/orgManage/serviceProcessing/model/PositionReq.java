/*
 * Position request carrying a single organization id through a getter and setter.
 */
package com.jh.orgManage.serviceProcessing.model;

/**
 * 职位的Req 
 *
 */
public class PositionReq {
	private String OrgId;

	public String getOrgId() {
		return OrgId;
	}

	public void setOrgId(String orgId) {
		OrgId = orgId;
	}
}

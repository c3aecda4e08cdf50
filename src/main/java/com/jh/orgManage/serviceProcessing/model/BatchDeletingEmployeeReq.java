package com.jh.orgManage.serviceProcessing.model;

import java.util.ArrayList;

/**
 * 禁用（删除）员工的Req：组织id和员工id列表
 */
public class BatchDeletingEmployeeReq {
	private String OrgId;
	private ArrayList<String> Ids;

	public String getOrgId() {
		return OrgId;
	}

	public void setOrgId(String orgId) {
		OrgId = orgId;
	}

	public ArrayList<String> getIds() {
		return Ids;
	}

	public void setIds(ArrayList<String> ids) {
		Ids = ids;
	}
}

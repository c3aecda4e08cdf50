package com.jh.orgManage.serviceProcessing.model;

import java.util.ArrayList;

/**
 * 删除部门的Req
 */
public class DelDepartmentDTOReq {
	private ArrayList<String> Ids;

	public ArrayList<String> getIds() {
		return Ids;
	}

	public void setIds(ArrayList<String> ids) {
		Ids = ids;
	}
}

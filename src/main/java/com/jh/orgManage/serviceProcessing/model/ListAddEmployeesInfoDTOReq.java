/*
 * Request carrying the list of EmployeeInfo entries for a batch add.
 */
package com.jh.orgManage.serviceProcessing.model;

import java.util.ArrayList;

/**
 * 批量新增员工的Req
 *
 */
public class ListAddEmployeesInfoDTOReq {
	private ArrayList<EmployeeInfo> ListAddEmployeesInfoDTO;//员工信息列表

	public ArrayList<EmployeeInfo> getListAddEmployeesInfoDTO() {
		return ListAddEmployeesInfoDTO;
	}

	public void setListAddEmployeesInfoDTO(
			ArrayList<EmployeeInfo> listAddEmployeesInfoDTO) {
		// Keeps the caller's list itself, so later changes to that list show through the getter.
		ListAddEmployeesInfoDTO = listAddEmployeesInfoDTO;
	}
}

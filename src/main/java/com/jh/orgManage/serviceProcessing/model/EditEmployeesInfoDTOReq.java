/*
 * Request wrapping the one EmployeeInfo to edit; the setter keeps the given reference itself,
 * without copying it.
 */
package com.jh.orgManage.serviceProcessing.model;

/**
 * 编辑员工信息的Req
 *
 */
public class EditEmployeesInfoDTOReq {
	private EmployeeInfo employeeDTO;//员工信息

	public EmployeeInfo getEmployeeDTO() {
		return employeeDTO;
	}

	public void setEmployeeDTO(EmployeeInfo employeeDTO) {
		this.employeeDTO = employeeDTO;
	}
}

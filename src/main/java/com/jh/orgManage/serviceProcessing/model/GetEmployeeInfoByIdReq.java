/*
 * Request carrying the id of the one employee to look up, through a getter and setter.
 */
package com.jh.orgManage.serviceProcessing.model;

public class GetEmployeeInfoByIdReq {
	private String EmployeeId;

	public String getEmployeeId() {
		return EmployeeId;
	}

	public void setEmployeeId(String employeeId) {
		EmployeeId = employeeId;
	}
}

/*
 * Request for the organization structure, wrapping one nested search object that names an
 * organization and a department within it.
 */
package com.jh.orgManage.serviceProcessing.model;

/**
 * 组织架构的Req 
 *
 */
public class OrganizationStructureReq {
	private DepartmentSearchDTO departmentSearchDTO;

	public DepartmentSearchDTO getDepartmentSearchDTO() {
		return departmentSearchDTO;
	}

	public void setDepartmentSearchDTO(DepartmentSearchDTO departmentSearchDTO) {
		this.departmentSearchDTO = departmentSearchDTO;
	}

	/**
	 * Search criteria holding an organization id and a department id; nothing here checks them,
	 * and both stay null until set.
	 */
	public static class DepartmentSearchDTO {
		private String DeptId;
		private String OrgId;

		public String getOrgId() {
			return OrgId;
		}

		public void setOrgId(String orgId) {
			OrgId = orgId;
		}

		public String getDeptId() {
			return DeptId;
		}

		public void setDeptId(String deptId) {
			DeptId = deptId;
		}
	}
}

package com.jh.orgManage.serviceProcessing.model;

/**
 * 新增或修改部门的Req
 */
public class DepartmentDTOReq {
	private DepartmentDTO departmentDTO;

	public DepartmentDTO getDepartmentDTO() {
		return departmentDTO;
	}

	public void setDepartmentDTO(DepartmentDTO departmentDTO) {
		this.departmentDTO = departmentDTO;
	}

	/**
	 * 部门信息：新增时填SubId，修改时填Id和ModifiedId
	 */
	public static class DepartmentDTO {
		private String Id;
		private String Name;
		private String EBCOrganizationId;
		private String ParentId;
		private String SubId;
		private String ModifiedId;

		public String getId() {
			return Id;
		}

		public void setId(String id) {
			Id = id;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public String getEBCOrganizationId() {
			return EBCOrganizationId;
		}

		public void setEBCOrganizationId(String eBCOrganizationId) {
			EBCOrganizationId = eBCOrganizationId;
		}

		public String getParentId() {
			return ParentId;
		}

		public void setParentId(String parentId) {
			ParentId = parentId;
		}

		public String getSubId() {
			return SubId;
		}

		public void setSubId(String subId) {
			SubId = subId;
		}

		public String getModifiedId() {
			return ModifiedId;
		}

		public void setModifiedId(String modifiedId) {
			ModifiedId = modifiedId;
		}
	}
}

package com.jh.orgManage.serviceProcessing.model;

/**
 * 员工信息：组织架构列表、员工详情及新增、修改员工的请求共用
 */
public class EmployeeInfo {
	/** 员工记录id（修改时使用） */
	private String Id;
	private String EmployeeId;
	private String UserId;
	/** 登录账号（手机号） */
	private String LoginAccount;
	private String Name;
	private String OrgId;
	private String DepartmentId;
	private String DeptId;
	private String DeptName;
	private String PositionId;
	private String PositionName;
	/** 职员工号 */
	private String EmpRelationCode;
	private String HeadImg;
	/** 修改时的角色id，逗号分隔 */
	private String Role;
	/** 新增时的角色id，逗号分隔；查询时为"id,名称|id,名称" */
	private String RoleInfo;
	private String SubId;
	private boolean IsAdmin;
	/** true在岗，false离岗 */
	private boolean IsEnable;
	/** 是否主管 */
	private boolean IsLeaders;
	/** 批量删除界面的选中状态，只在本地使用，不参与序列化 */
	private transient boolean select;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getEmployeeId() {
		return EmployeeId;
	}

	public void setEmployeeId(String employeeId) {
		EmployeeId = employeeId;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getLoginAccount() {
		return LoginAccount;
	}

	public void setLoginAccount(String loginAccount) {
		LoginAccount = loginAccount;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getOrgId() {
		return OrgId;
	}

	public void setOrgId(String orgId) {
		OrgId = orgId;
	}

	public String getDepartmentId() {
		return DepartmentId;
	}

	public void setDepartmentId(String departmentId) {
		DepartmentId = departmentId;
	}

	public String getDeptId() {
		return DeptId;
	}

	public void setDeptId(String deptId) {
		DeptId = deptId;
	}

	public String getDeptName() {
		return DeptName;
	}

	public void setDeptName(String deptName) {
		DeptName = deptName;
	}

	public String getPositionId() {
		return PositionId;
	}

	public void setPositionId(String positionId) {
		PositionId = positionId;
	}

	public String getPositionName() {
		return PositionName;
	}

	public void setPositionName(String positionName) {
		PositionName = positionName;
	}

	public String getEmpRelationCode() {
		return EmpRelationCode;
	}

	public void setEmpRelationCode(String empRelationCode) {
		EmpRelationCode = empRelationCode;
	}

	public String getHeadImg() {
		return HeadImg;
	}

	public void setHeadImg(String headImg) {
		HeadImg = headImg;
	}

	public String getRole() {
		return Role;
	}

	public void setRole(String role) {
		Role = role;
	}

	public String getRoleInfo() {
		return RoleInfo;
	}

	public void setRoleInfo(String roleInfo) {
		RoleInfo = roleInfo;
	}

	public String getSubId() {
		return SubId;
	}

	public void setSubId(String subId) {
		SubId = subId;
	}

	public boolean isIsAdmin() {
		return IsAdmin;
	}

	public void setIsAdmin(boolean isAdmin) {
		IsAdmin = isAdmin;
	}

	public boolean isIsEnable() {
		return IsEnable;
	}

	public void setIsEnable(boolean isEnable) {
		IsEnable = isEnable;
	}

	public boolean isIsLeaders() {
		return IsLeaders;
	}

	public void setIsLeaders(boolean isLeaders) {
		IsLeaders = isLeaders;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}

/*
 * Builds request addresses for the organization services by joining a configured base address with
 * fixed service paths. Both base addresses are read once from AddressConfig when the class loads,
 * so later configuration changes are not seen. The two page addresses add query parameters and a
 * trailing hideShare flag. The other getters return the bare service address and leave the
 * parameters to the caller.
 */
package com.jh.orgManage.utils;

import com.jh.common.app.application.AddressConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 组织的Http工具类
 */
public class HttpUtils {

	/**
	 * Every getter starts with this value and joins the path directly after it, so it must end
	 * with a path separator for the result to be a valid address.
	 */
	private static final String URL_BASE = AddressConfig.getInstance().getAddress("EBCAddress");

	private static final String URL_BASE_URL =AddressConfig.getInstance().getAddress( "EBC-UIAddress");

	/** 用户组织架构信息 */
	private static final String URL_ORPGANIZATION_STRUCTURE_INFO = "OrgEmployee/OrgEmployee";

	/**
	 * Page path used by getPersonalInfoUrl.
	 */
	private static final String URL_PERSONAL_INFO = "OrgEmployee/PersonalInfo";

	/** 查询部门和用户信息 */
	private static final String URL_GETDEPTMENTANDEMLPOYEELIST = "Pelmedor.AMP.EBC.BP.DepartmentBP.svc/GetDepartmentAndEmployeeList";

	/** 获取组织，简单用户信息 */
	private static final String URL_GETOMPANYUSERINFO = "Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/GetEmployeeInfoById";

	/** 获取部门信息，部门名称职位名称 */
	private static final String URL_GETDEPTINFO = "Pelmedor.AMP.EBC.BP.DepartmentBP.svc/GetDeptInfo";

	/** 获取所有职务 */
	private static final String URL_GETALLPOSITION = "Pelmedor.AMP.EBC.BP.PositionBP.svc/GetAllPosition";

	/** 添加部门 */
	private static final String URL_ADDDEPARTMENTBYMOBILE = "Pelmedor.AMP.EBC.BP.DepartmentBP.svc/AddDepartmentbyMobile";

	/** 方法描述：修改部门 */
	private static final String URL_UPDATEDEPARTMENTBYMOBILE = "Pelmedor.AMP.EBC.BP.DepartmentBP.svc/UpdateDepartmentbyMobile";

	/** 方法描述：删除部门 */
	private static final String URL_DELDEPARTMENTBYMOBILE = "Pelmedor.AMP.EBC.BP.DepartmentBP.svc/DelDepartmentbyMobile";

	/** 获取用户在指定组织下的权限信息 */
	private static final String URL_GETISADMINBYID = "Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/IsAdminById";

	/** 添加员工 */
	private static final String URL_ADDEMPLOYEESINFOBYMOBILE = "Pelmedor.AMP.EBC.BP.EmployeeBP.svc/AddEmployeesInfoByMobile";

	/** 修改员工信息 */
	private static final String URL_UPDATEMPLOYEESINFOBYMOBILE = "Pelmedor.AMP.EBC.BP.EmployeeBP.svc/UpdateEmployeesInfoByMobile";

	/** 禁用启用员工接口 */
	private static final String URL_DISABLEEMPLOYEESINFOBYIDS = "Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/DisableEmployeesInfoByIds";

	/** 获取所有能分配的角色信息 */
	private static final String URL_GETCUSTOMROLEINFOBYORGID = "Pelmedor.AMP.EBC.BP.RoleBP.svc/GetCustomRoleInfoByOrgId";

	/**
	 * 组织的Http工具类
	 */
	private HttpUtils() {

	}

	/**
	 * 获取组织架构信息URL
	 */
	public static String getOrganizationStructureInfoUrl(String orgId,
			String orgName) {
		// The org name is URL-encoded so that spaces, & or = do not change the query.
		return URL_BASE + URL_ORPGANIZATION_STRUCTURE_INFO
				+ "?orgId="
				+ orgId
				+ "&orgName="
				+ encodeQueryValue(orgName)
				+ "&hideShare";
	}

	/**
	 * Percent-encodes one query value as UTF-8; for example, "R&D Team" becomes "R%26D+Team". A
	 * null value is returned as null, and string concatenation then writes it as the text null.
	 */
	private static String encodeQueryValue(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 support is required on every Java platform, so this fallback to the raw value
			// is not expected to run.
			return value;
		}
	}

	/**
	 * employeeId is joined without encoding, so it must already be safe to use in a query string.
	 */
	public static String getPersonalInfoUrl(String employeeId) {
		return URL_BASE + URL_PERSONAL_INFO
				+ "?EmployeeId=" + employeeId + "&hideShare";
	}
	/**
	 * 获取查询部门和用户信息URL
	 * @return
	 */
	public static String getDepartmentAndEmployeeListUrl() {
		// Bare service address; the caller adds the request body or parameters.
		return URL_BASE + URL_GETDEPTMENTANDEMLPOYEELIST;
	}

	/**
	 * 获取组织，简单用户信息URL
	 * @return
	 */
	public static String getEmployeeInfoByIdUrl() {
		return URL_BASE + URL_GETOMPANYUSERINFO;
	}

	/**
	 * 禁用启用员工接口地址
	 * @return
	 */
	public static String getDisableEmployeesInfoByIdsUrl() {
		return URL_BASE + URL_DISABLEEMPLOYEESINFOBYIDS;
	}

	/**
	 * 获取部门信息 部门名称 职位
	 * @return
	 */
	public static String getDeptInfoUrl() {
		return URL_BASE + URL_GETDEPTINFO;
	}

	/**
	 * 获取所有职位
	 * @return
	 */
	public static String getAllPositionUrl() {
		return URL_BASE + URL_GETALLPOSITION;
	}

	/**
	 * 添加部门
	 * @return
	 */
	public static String getAddDepartmentbyMobileUrl() {
		return URL_BASE + URL_ADDDEPARTMENTBYMOBILE;
	}

	/**
	 * 修改部门
	 * @return
	 */
	public static String getUpdateDepartmentbyMobileUrl() {
		return URL_BASE + URL_UPDATEDEPARTMENTBYMOBILE;
	}

	/**
	 * 删除部门
	 * @return
	 */
	public static String getDelDepartmentbyMobileUrl() {
		return URL_BASE + URL_DELDEPARTMENTBYMOBILE;
	}

	/**
	 * Service address for the check of a user's rights in an organization.
	 */
	public static String getIsAdminByIdUrl() {
		return URL_BASE + URL_GETISADMINBYID;
	}

	/**
	 * 添加员工
	 * @return
	 */
	public static String getAddEmployeesInfoByMobileUrl() {
		return URL_BASE + URL_ADDEMPLOYEESINFOBYMOBILE;
	}

	/**
	 * 修改用户信息
	 * @return
	 */
	public static String getUpdateEmployeesInfoByMobileUrl() {
		return URL_BASE + URL_UPDATEMPLOYEESINFOBYMOBILE;
	}

	/**
	 * 获取所有能分配的角色信息
	 * @return
	 */
	public static String getGetCustomRoleInfoByOrgIdUrl() {
		return URL_BASE + URL_GETCUSTOMROLEINFOBYORGID;
	}
}

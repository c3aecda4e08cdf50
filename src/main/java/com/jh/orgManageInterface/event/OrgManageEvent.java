package com.jh.orgManageInterface.event;

/**
 * 网页中选好的部门
 */
public class OrgManageEvent {
	public String deptId;
	public String depName;
}

/*
 * Builds endpoint URLs for patrol and self-check services by joining one of two configured base
 * addresses with a fixed relative path. The base is read from AddressConfig on every call, so a
 * changed configuration reaches the next URL built. The paths carry no leading slash, so each
 * configured base must end with one. Most endpoints use the PatrolCheckAddress base, while the v2
 * patrol task and enforcement endpoints use PatrolCheckRipxAddress.
 */
package com.jh.precisecontrolcom.selfexamination.utils;

import com.jh.common.app.application.AddressConfig;

public class TaskUrlManagerContants {
	
	/**
	 * Base for the PatrolManage, Inspect, SelfCheck, Notice and BasicOption paths.
	 */
	private static String GetAddress() {
		String realPath = AddressConfig.getInstance().getAddress("PatrolCheckAddress");
		return realPath;
	}

	/**
	 * Base for the PatrolManageRevise/v2 and InspectEnforce/v2 paths.
	 */
	private static String GetAddressNew() {
		String realPath = AddressConfig.getInstance().getAddress("PatrolCheckRipxAddress");
		return realPath;
	}

	/**获取门店巡查情况统计
	 * @return
	 */
	public static String GetSelfCheckStoreSummary() {
		// Same endpoint name as selfCheckStoreSummary but under the PatrolManage controller rather
		// than SelfCheck, so the two are not interchangeable.
		String url = GetAddress() + "api/PatrolManage/GetSelfCheckStoreSummary";
		return url;
	}

	/**
	 * 获取最新检查选项和考核表
	 */
	public static String GetInspectOptionList() {
		return GetAddress() + "api/Inspect/GetInspectOptionList";
	}

	/**获取任务信息
	 * @return
	 */
	public static String GetTaskInfo() {
		String url = GetAddress() + "api/PatrolManage/GetTaskInfo";
		return url;
	}

	/**获取人员列表
	 * @return
	 */
	public static String GetPersonnelList(){
		String url = GetAddress() + "api/PatrolManage/GetPersonnelList";
		return url;
	}

	/**获取选择的任务,用于根据状态调出任务列表根据的接口
	 * @return
	 */
	public static String GetTaskSelect() {
		String url = GetAddress() + "api/PatrolManage/GetTaskSelect";
		return url;
	}

	/**根据类型获取任务以及门店的数量
	 * @return
	 */
	public static String GetRetpatrolTaskTypeStoreSum() {
		// Unlike the neighbouring task calls, this one builds from the second base with the v2
		// GetPatrolTaskListForCount path, so its name and path differ.
		String url = GetAddressNew() + "api/PatrolManageRevise/v2/GetPatrolTaskListForCount";
		return url;
	}

	/**根据用户id和企业id获取用户信息
	 * @return
	 */
	public static String GetUserInfobyUserIdAndOrgId() {
		String url = GetAddress() + "api/PatrolManage/GetUserInfobyUserIdAndOrgId";
		return url;
	}

	/**根据名字查找人员
	 * @return
	 */
	public static String GetEmpByName() {
		String url = GetAddress() + "api/PatrolManage/GetEmpByName";
		return url;
	}

	/**换人
	 * @return
	 */
	public static String ChengeUser() {
		String url = GetAddress() + "api/PatrolManage/ChengeUser";
		return url;
	}

	/**h5获取消息提醒
	 * @return
	 */
	public static String SendRemind() {
		// The method name and path differ: it returns the Notice/InspectNotice endpoint.
		String url = GetAddress() + "api/Notice/InspectNotice";
		return url;
	}
	/**获取自检门店或任务的数量
	 * @return
	 */
	public static String selfCheckStoreSummary() {
		String url = GetAddress() + "api/SelfCheck/GetSelfCheckStoreSummary";
		return url;
	}
	/**获取自检任务信息
	 * @return
	 */
	public static String GetSelfTaskInfo() {
		String url = GetAddress() + "api/SelfCheck/GetTaskInfo";
		return url;
	}
	/**获取门店自检任务期数数量
	 * @return
	 */
	public static String GetStoreListBySekfTask() {
		String url = GetAddress() + "api/SelfCheck/GetStoreListBySekfTask";
		return url;
	}
	/**获取选择的自检任务
	 * @return
	 */
	public static String selfGetTaskSelect() {
		// Shares the GetTaskSelect path name with GetTaskSelect(), which targets PatrolManage;
		// this one targets SelfCheck.
		String url = GetAddress() + "api/SelfCheck/GetTaskSelect";
		return url;
	}

	/**自检根据类型获取总数量
	 * @return
	 */
	public static String GetTaskTypeCount() {
		String url = GetAddress() + "api/SelfCheck/GetTaskTypeCount";
		return url;
	}
	/**更新门店自检任务信息
	 * @return
	 */
	public static String UpdateStoreTaskInfo() {
		String url = GetAddress() + "api/SelfCheck/UpdateStoreTaskInfo";
		return url;
	}
	/**查询员工今日自检列表
	 * @return
	 */
	public static String StaffSelfExaminationTodayQueryLst() {
		String url = GetAddress() + "api/SelfCheck/StaffSelfExaminationTodayQueryLst";
		return url;
	}

	/**获取巡查类型描述
	 * @return
	 */
	public static String GetTaskTypeDesc(){
		String url = GetAddress()+"api/BasicOption/GetComTaskStaticMenu";
		return url;
	}

	/**巡查计划列表
	 * @return
	 */
	public static String GetPatrolTaskList(){
		String url = GetAddressNew()+"api/PatrolManageRevise/v2/GetPatrolTaskList";
		return url;
	}


	/**巡查任务数量
	 * @return
	 */
	public static String GetPatrolTaskManageListForCount(){
		String url = GetAddressNew()+"api/PatrolManageRevise/v2/GetPatrolTaskManageListForCount";
		return url;
	}


	/**巡查任务列表
	 * @return
	 */
	public static String GetPatrolTaskManageList(){
		String url = GetAddressNew()+"api/PatrolManageRevise/v2/GetPatrolTaskManageList";
		return url;
	}

	/**巡查任务列表
	 * @return
	 */
	public static String GetPatrolTaskManageListForTask(){
		String url = GetAddressNew()+"api/PatrolManageRevise/v2/GetPatrolTaskManageListForTask";
		return url;
	}

	/**巡查任务流水列表
	 * @return
	 */
	public static String GetPatrolTaskManageListForSubTask(){
		String url = GetAddressNew()+"api/PatrolManageRevise/v2/GetPatrolTaskManageListForSubTask";
		return url;
	}
	/**
	 * 分公司推送整改的链接
	 * @return
	 */
	public static String EnforcingReformAuditTask(){
		// Built from the second base, but under InspectEnforce rather than PatrolManageRevise.
		String url = GetAddressNew()+"api/InspectEnforce/v2/EnforcingReformAudit";
		return url;
	}


}

/*
 * Builds the full endpoint addresses for the store, self-inspection and patrol services. Each
 * public method appends a fixed service file and operation name to a base address. The base
 * address is read from AddressConfig under the key "PatrolBusinessAddress". Nothing is cached:
 * every call looks the base up again, so a changed configuration takes effect on the next call. No
 * separator is inserted between the base and the path, so the configured base has to supply the
 * trailing slash itself.
 */
package com.pelmedor.self.net;

import com.jh.common.app.application.AddressConfig;

/**
 * 
 * 常量管理类
 *
 */
public class PatrolManagerContants {
	/**
	 * 公共地址
	 *
	 */
	private static String GetPIPAddress() {
	
		// Looked up on each call rather than kept in a field, so every getter reflects whatever
		// address is configured at that moment.
		return AddressConfig.getInstance().getAddress(
				"PatrolBusinessAddress");
	}

	// 获取自检门店列表
	public static String getFoodsStoreListUrl() {
		// For example, a base of "X/" yields
		// "X/Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetUserManagementStores"; every other
		// getter below follows the same pattern.
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetUserManagementStores";
	}

	// 获取自检过程中月份
	public static String GetComSelfInspection() {
		// The month query and the year query below go to the same ComInspectRecordSV service and
		// differ only in the operation name.
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.ComInspectRecordSV.svc/GetComSelfInspection";
	}

	// 获取自检过程中年
	public static String GetYearComSelfInspection() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.ComInspectRecordSV.svc/GetYearComSelfInspection";
	}

	// 获取自检所需信息
	public static String GetInfoToSelfInspect() {
		// The next two getters and AddSelfInspect all target ComInspectAssistantSV, as does
		// GetSelfInspectOptionDes further down.
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.ComInspectAssistantSV.svc/GetInfoToSelfInspect";
	}

	// 获取自检要求 option
	public static String GetSelfInspectOptions() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.ComInspectAssistantSV.svc/GetSelfInspectOptions";
	}

	// 添加自检
	public static String AddSelfInspect() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.ComInspectAssistantSV.svc/AddSelfInspect";
	}

	// 获取自检整改信息
	public static String GetSelfInspectReformInfo() {
		// The three reform operations share ComInspectReformSV; the reform detail view instead
		// goes through ComInspectRecordSV.
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.ComInspectReformSV.svc/GetSelfInspectReformInfo";
	}

	// 获取未完成的自检整改信息
	public static String GetUnCompletedOfSelfInspectReform() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.ComInspectReformSV.svc/GetUnCompletedOfSelfInspectReform";
	}

	// 保存自检整改信息
	public static String SaveSelfInspectReformInfo() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.ComInspectReformSV.svc/SaveSelfInspectReformInfo";
	}

	// 获取自检详情
	public static String GetSelfInspectDetailInfo() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.ComInspectRecordSV.svc/GetSelfInspectDetailInfo";
	}
	
	// 获取自检整改详情
	public static String GetSelfInspectReformDetailInfo() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.ComInspectRecordSV.svc/GetSelfInspectReformDetailInfo";
	}
	
	// 获取自检说明和要求
	public static String GetSelfInspectOptionDes() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.ComInspectAssistantSV.svc/GetSelfInspectOptionDes";
	}
	
	// 首页：获取主推门店自检记录
	public static String GetStoreTopSelfInspectRecords() {
		// The path segment is matched by the server as written, so editing any of these strings
		// changes which operation is called.
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.ComInspectRecordSV.svc/GetStoreTopSelfInspectRecords";
	}
	
	// 获取门店巡检日志
	public static String GetComInspectRecordForStoreInfo() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.InspenctForStoreInfoSV.svc/GetComInspectRecordForStoreInfo";
	}
	
	// 获取门店巡检按年
	public static String GetStoreYearComInspectRecord() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.InspenctForStoreInfoSV.svc/GetStoreYearComInspectRecord";
	}
	
	// 获取巡检任务
	public static String GetComInspectTaskList() {
		// The task list, option save and option picture operations all share ComInspectTaskSV.
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.ComInspectTaskSV.svc/GetComInspectTaskList";
	}
	
	// 保存巡检Option
	public static String SaveComInspectOption() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.ComInspectTaskSV.svc/SaveComInspectOption";
	}
	
	// 获取巡检Option图片
	public static String GetComInspectOptionPics() {
		return GetPIPAddress()
				+ "Pelmedor.AMP.RIP.SV.ComInspectTaskSV.svc/GetComInspectOptionPics";
	}
}

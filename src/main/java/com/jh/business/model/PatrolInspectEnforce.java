/*
 * Holds one inspection-and-reform record for display: store details, the dates and people for
 * inspection, reform and enforcement, status codes, remark strings, and a client-side selection
 * flag. Every value except isChecked is a String, including coded ones such as ReformType,
 * ReformStatus and RemainingTime, so callers compare them as text. Nothing here validates or
 * converts a value: each getter returns exactly what was last stored, and any unset field is null.
 * Several fields come in pairs of a raw value and a Remark version, such as InspectDate and
 * InspectDateRemark; the two are stored independently and neither is derived from the other.
 */
package com.jh.business.model;

/** 
 * @Title: PatrolInspectEnforce.java 
 * @Package com.jh.business.model 
 * @Description: 巡检
 * 
 */
public class PatrolInspectEnforce {
	private String RecordStatus;	// 改造状态：待快速改造、待改造、待复查、已改造、待执法，待整改，待审核
	private String ReformStatus;	// 0、待改造 ； -1、待改造，已过期；; 1、待执法，调用执法接口
	private String Color;			// 根据MapStatus区别图标（历史记录2蓝色 活动4红色）
	private String ReformTaskId; 	// 改造单ID
	private String EnforceUserName;	// 执法人
	private String InspectResult;	// 巡检结果
	private String StoreName;		// 商户名称
	private String StoreId;			// 商户ID
	private String InspectRecordId;	// 请求所需 巡检Id
	private String ReformId;		// 请求所需改造ID
	private String InspectDate;		// 巡检日期（时间）
	private String Location;		// 地址
	private String DayRemark;  		//剩余时间
	private String ReformType;		// 改造类型：2待改造   1快速改造   3待复查   0已复查  4已整改  5待审核
	private String RemainingTime;	// 剩余时间 : (-1 - 5) 完成为0， 其他为剩余天数
	private String EnforceDate;		// 执法日期
	private String InspectUserName;	// 巡检人
	private String EnforceResult;	// 整改结果
	private String StoreTelRemark;  // 联系电话
	private String StoreAddressRemark;  // 商户地址
	private String DistanceRemark;  //  商户距离
	private String StoreSecTypeRemark; //商家类别
	private boolean isChecked = false; //是否选中
	
	private String InspectDateRemark;	// 巡检日期（时间）
	private String ReformStartDateRemark;	// 整改开始日期（时间）
	private String ReformEndDateRemark;		// 整改完成日期（时间）
	private String EnforceDateRemark;		// 执法日期（时间）
	private String ProcessResult;	// 整改结果
	private String ReformStatusRemark;
	private String EnforcingId;
	private String SubTaskId;
	
	
	/**
	 * DayRemark and RemainingTime are separate fields, and setting one never updates the other.
	 */
	public String getDayRemark() {
		return DayRemark;
	}
	public void setDayRemark(String dayRemark) {
		DayRemark = dayRemark;
	}
	public String getReformId() {
		return ReformId;
	}
	public void setReformId(String reformId) {
		ReformId = reformId;
	}
	public String getSubTaskId() {
		return SubTaskId;
	}
	public void setSubTaskId(String subTaskId) {
		SubTaskId = subTaskId;
	}
	public String getEnforcingId() {
		return EnforcingId;
	}
	public void setEnforcingId(String enforcingId) {
		EnforcingId = enforcingId;
	}
	public String getReformStatusRemark() {
		return ReformStatusRemark;
	}
	public void setReformStatusRemark(String reformStatusRemark) {
		ReformStatusRemark = reformStatusRemark;
	}
	public String getEnforceDateRemark() {
		return EnforceDateRemark;
	}
	public void setEnforceDateRemark(String enforceDateRemark) {
		EnforceDateRemark = enforceDateRemark;
	}
	public String getReformEndDateRemark() {
		return ReformEndDateRemark;
	}
	public void setReformEndDateRemark(String reformEndDateRemark) {
		ReformEndDateRemark = reformEndDateRemark;
	}
	public String getReformStartDateRemark() {
		return ReformStartDateRemark;
	}
	public void setReformStartDateRemark(String reformStartDateRemark) {
		ReformStartDateRemark = reformStartDateRemark;
	}
	public String getInspectDateRemark() {
		return InspectDateRemark;
	}
	public void setInspectDateRemark(String inspectDateRemark) {
		InspectDateRemark = inspectDateRemark;
	}
	public String getProcessResult() {
		return ProcessResult;
	}
	public void setProcessResult(String processResult) {
		ProcessResult = processResult;
	}
	public String getStoreTelRemark() {
		return StoreTelRemark;
	}
	public void setStoreTelRemark(String storeTelRemark) {
		StoreTelRemark = storeTelRemark;
	}
	public String getStoreAddressRemark() {
		return StoreAddressRemark;
	}
	public void setStoreAddressRemark(String storeAddressRemark) {
		StoreAddressRemark = storeAddressRemark;
	}
	public String getDistanceRemark() {
		return DistanceRemark;
	}
	public void setDistanceRemark(String distanceRemark) {
		DistanceRemark = distanceRemark;
	}
	public String getStoreSecTypeRemark() {
		return StoreSecTypeRemark;
	}
	public void setStoreSecTypeRemark(String storeSecTypeRemark) {
		StoreSecTypeRemark = storeSecTypeRemark;
	}
	/**
	 * The selection flag starts false and changes only through setChecked. It is not part of any
	 * status code, so every new instance starts unselected.
	 */
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	/**
	 * InspectRecordId and ReformId are kept separately. A record may carry one without the other,
	 * and neither is checked for null here.
	 */
	public String getInspectRecordId() {
		return InspectRecordId;
	}
	public void setInspectRecordId(String inspectRecordId) {
		InspectRecordId = inspectRecordId;
	}
	public String getStoreName() {
		return StoreName;
	}
	public void setStoreName(String storeName) {
		StoreName = storeName;
	}
	public String getInspectDate() {
		return InspectDate;
	}
	public void setInspectDate(String inspectDate) {
		InspectDate = inspectDate;
	}
	public String getLocation() {
		return Location;
	}
	public void setLocation(String location) {
		Location = location;
	}
	public String getEnforceResult() {
		return EnforceResult;
	}
	public void setEnforceResult(String enforceResult) {
		EnforceResult = enforceResult;
	}
	public String getInspectResult() {
		return InspectResult;
	}
	public void setInspectResult(String inspectResult) {
		InspectResult = inspectResult;
	}
	public String getInspectUserName() {
		return InspectUserName;
	}
	public void setInspectUserName(String inspectUserName) {
		InspectUserName = inspectUserName;
	}
	public String getEnforceUserName() {
		return EnforceUserName;
	}
	public void setEnforceUserName(String enforceUserName) {
		EnforceUserName = enforceUserName;
	}
	public String getColor() {
		return Color;
	}
	public void setColor(String color) {
		Color = color;
	}
	public String getStoreId() {
		return StoreId;
	}
	public void setStoreId(String storeId) {
		StoreId = storeId;
	}
	public String getEnforceDate() {
		return EnforceDate;
	}
	public void setEnforceDate(String enforceDate) {
		EnforceDate = enforceDate;
	}
	/**
	 * Returns the raw string, for example "2" rather than 2. A caller that switches on it must
	 * match the string forms listed on the field, and any value outside that list passes through
	 * unchanged.
	 */
	public String getReformType() {
		return ReformType;
	}
	public void setReformType(String reformType) {
		ReformType = reformType;
	}
	/**
	 * No range check is made here: a stored "-1" or "7" is returned as it is. Comparing the value
	 * as a number needs a parse, which fails on non-numeric text.
	 */
	public String getRemainingTime() {
		return RemainingTime;
	}
	public void setRemainingTime(String remainingTime) {
		RemainingTime = remainingTime;
	}
	public String getRecordStatus() {
		return RecordStatus;
	}
	public void setRecordStatus(String recordStatus) {
		RecordStatus = recordStatus;
	}
	/**
	 * Like ReformType, this is a string code, so checks must use equals with the exact text, such
	 * as "-1". Comparing strings with == tests identity, not content.
	 */
	public String getReformStatus() {
		return ReformStatus;
	}
	public void setReformStatus(String reformStatus) {
		ReformStatus = reformStatus;
	}
	public String getReformTaskId() {
		return ReformTaskId;
	}
	public void setReformTaskId(String reformTaskId) {
		ReformTaskId = reformTaskId;
	}
	
}

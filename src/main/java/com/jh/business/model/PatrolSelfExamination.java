/*
 * Describes one store's self-inspection entry: the self-inspection type and its id, start and end
 * dates, and the store's id, name and address. It also holds yearly counts of self-inspections
 * done and missed, the inspection and self-inspection states, the self-inspection version and its
 * record id. Every field is a string with a plain getter and setter, and nothing here converts,
 * validates or links them.
 */
package com.jh.business.model;

/**
 * 自查
 *
 * 
 */
public class PatrolSelfExamination{

	//自查类型
	private String SelfInspectType;
	//自查类型id
	private String SelfInspectTypeId;
	//开始时间
	private String StartDate;
	//结束时间
	private String EndDate;

	//门店id
	private String StoreId;
	//门店名称
	private String StoreName;
	//门店地址
	private String Address;

	//本年度自查次数
	private String YearTimes;
	//本年度未自查次数
	private String YearNotCheckTimes;
	
	//巡检状态
	private String InspectState;

	//自查状态
	private String ComInspectState;

	//自查版本
	private String ComInspectVersion;

	//自查记录id
	private String ComInspectRecordId;

	/**
	 * Dates are kept as strings in whatever format the setter receives; nothing here checks that
	 * EndDate falls after StartDate.
	 */
	public String getEndDate() {
		return EndDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public String getSelfInspectType() {
		return SelfInspectType;
	}
	public void setSelfInspectType(String selfInspectType) {
		SelfInspectType = selfInspectType;
	}
	public String getSelfInspectTypeId() {
		return SelfInspectTypeId;
	}
	public void setSelfInspectTypeId(String selfInspectTypeId) {
		SelfInspectTypeId = selfInspectTypeId;
	}
	public String getStartDate() {
		return StartDate;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public String getStoreId() {
		return StoreId;
	}
	public void setStoreId(String storeId) {
		StoreId = storeId;
	}
	public String getStoreName() {
		return StoreName;
	}
	public void setStoreName(String storeName) {
		StoreName = storeName;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	/**
	 * Both yearly counts are strings, so callers must parse them before doing arithmetic, and they
	 * stay null until set.
	 */
	public String getYearNotCheckTimes() {
		return YearNotCheckTimes;
	}
	public void setYearNotCheckTimes(String yearNotCheckTimes) {
		YearNotCheckTimes = yearNotCheckTimes;
	}
	public String getYearTimes() {
		return YearTimes;
	}
	public void setYearTimes(String yearTimes) {
		YearTimes = yearTimes;
	}

	public String getInspectState() {
		return InspectState;
	}

	public void setInspectState(String inspectState) {
		InspectState = inspectState;
	}

	public String getComInspectState() {
		return ComInspectState;
	}

	public void setComInspectState(String comInspectState) {
		ComInspectState = comInspectState;
	}

	/**
	 * ComInspectRecordId is stored independently of ComInspectState; no rule here ties a record id
	 * to a given state.
	 */
	public String getComInspectRecordId() {
		return ComInspectRecordId;
	}

	public void setComInspectRecordId(String comInspectRecordId) {
		ComInspectRecordId = comInspectRecordId;
	}

	public String getComInspectVersion() {
		return ComInspectVersion;
	}

	public void setComInspectVersion(String comInspectVersion) {
		ComInspectVersion = comInspectVersion;
	}
}

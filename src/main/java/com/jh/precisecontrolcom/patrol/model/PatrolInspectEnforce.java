/*
 * Holds one inspection record and its enforcement outcome as plain strings, plus a local checked
 * flag. Every getter returns its field unchanged and every setter overwrites it without
 * validation. Dates, colours and status codes are therefore kept exactly as received, and the
 * caller must parse or compare them.
 */
package com.jh.precisecontrolcom.patrol.model;

/**
 * 稽查结果以及处理结果列表
 * 
 *
 */
public class PatrolInspectEnforce {
	/**
	 * InspectRecordId:巡店稽查记录表id
	 * 
	 * Color: 颜色(Red,Blue,Green)
	 * StoreId: 门店Id
	 * StoreName:门店名称
	 * Location: 所在位置
	 * InspectDate:稽查日期
	 * EnforceDate: 执行日期
	 * InspectResult:稽查结果
	 * EnforceResult:执行结果
	 * InspectUserName:稽查人
	 * EnforceUserName: 执行人
	 * ReformType: 整改类型（SpotReform：现场整改，InputReform：录入整改，AuditReform：稽查整改）
	 * ReformStatus:整改状态(Unchecked,CheckedQualified,CheckedUnQualified) 
	 * RecordStatus:现场稽查状态（NotEnforce:未处理 ，Enforced:已整改，Finished:办结）
	 * RemainingTime: 整改剩余时间
	 * 
	 */
	private String Color;
	private String StoreId;
	private String EnforceDate;
	private String InspectRecordId;
	private String StoreName;
	private String InspectDate;
	private String Location;
	private String EnforceResult;
	private String InspectResult;
	private String InspectUserName;
	private String EnforceUserName;
	private String ReformType;
	private String ReformStatus;
	private String RecordStatus;
	/**
	 * ReformTaskId is not in the list above. Like every other string field here, it stays null
	 * until its setter runs.
	 */
	private String ReformTaskId;


	/**
	 * RemainingTime is a string, not a number, so any countdown arithmetic must parse it first.
	 */
	private String RemainingTime;

	/**
	 * Starts false for a new object, is not among the inspection values above, and changes only
	 * through setChecked.
	 */
	private boolean isChecked = false;

	/**
	 * Uses the JavaBean boolean accessor form, which is why the getter has the same name as the
	 * field.
	 */
	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getInspectRecordId() {
		return InspectRecordId;
	}

	/**
	 * The fields are capitalised, so the lower-case parameter is a distinct name and the
	 * assignment needs no this qualifier.
	 */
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

	/**
	 * Red, Blue or Green are the listed values, but any string, including null, is stored.
	 */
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

	public String getReformType() {
		return ReformType;
	}

	public void setReformType(String reformType) {
		ReformType = reformType;
	}

	public String getRemainingTime() {
		return RemainingTime;
	}

	public void setRemainingTime(String remainingTime) {
		RemainingTime = remainingTime;
	}

	public String getRecordStatus() {
		return RecordStatus;
	}

	/**
	 * There is no transition check: any value can be set, so moving between NotEnforce, Enforced
	 * and Finished is left to the caller.
	 */
	public void setRecordStatus(String recordStatus) {
		RecordStatus = recordStatus;
	}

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

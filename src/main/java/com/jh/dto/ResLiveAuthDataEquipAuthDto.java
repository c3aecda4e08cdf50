/*
 * Pairs an equipment id with its department id string, which getDepartmentIds returns lowercased.
 */
package com.jh.dto;

import android.text.TextUtils;

public class ResLiveAuthDataEquipAuthDto extends BaseDto{

	private String DepartmentIds;
	private String EquipmentId;
	
	/**
	 * Null or empty DepartmentIds gives "", never null; EquipmentId is returned as stored, case
	 * unchanged.
	 */
	public String getDepartmentIds() {
		if(!TextUtils.isEmpty(DepartmentIds)) {
			return DepartmentIds.toLowerCase();
		}
		return "";
	}
	
	public void setDepartmentIds(String departmentIds) {
		DepartmentIds = departmentIds;
	}
	
	public String getEquipmentId() {
		return EquipmentId;
	}
	
	public void setEquipmentId(String equipmentId) {
		EquipmentId = equipmentId;
	}
	
	
}

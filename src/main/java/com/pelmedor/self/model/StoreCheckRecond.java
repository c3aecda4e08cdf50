/*
 * Holds one check record returned by a report query: record id, inspection date, inspection type
 * id and name, and user name, all as strings, with plain accessors.
 */
package com.pelmedor.self.model;

/**
 *  查询报告类
 *
 */
public class StoreCheckRecond {
	//Id ,InspectDate,  SelfInspectTypeId,  SelfInspectType,UserName
	private String Id;
	/**
	 * The date stays a string, so sorting or comparing records by date needs parsing first.
	 */
	private String InspectDate;
	private String SelfInspectTypeId;
	private String SelfInspectType;
	private String UserName;
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getInspectDate() {
		return InspectDate;
	}
	public void setInspectDate(String inspectDate) {
		InspectDate = inspectDate;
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
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	
	/**
	 * Leaves every field null; values come only through the setters.
	 */
	public StoreCheckRecond(){
		
	}

}

/*
 * Holds one record as four strings: an id, an inspection date, and a self-inspection type with its
 * id. CheckRecondMonth keeps a list of these.
 */
package com.pelmedor.self.model;

public class CheckRecond {

	private String Id;
	private String InspectDate;
	private String SelfInspectType;
	/**
	 * SelfInspectType and SelfInspectTypeId are set separately, so nothing here keeps the name
	 * matching the id.
	 */
	private String SelfInspectTypeId;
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
	
	
}

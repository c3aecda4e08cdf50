/*
 * Holds one row of patrol statistics for an inspection type: its id and name plus two counts, all
 * kept as strings, with plain accessors.
 */
package com.pelmedor.self.model;

public class PatrolStatistics {

	private String SelfInspectTypeId;//巡查类型ID
	private String SelfInspectType;//巡查类型
	/**
	 * The counts are strings, so they need parsing before any arithmetic or numeric sort.
	 */
	private String AllTimes;//总巡查次数
	private String InspectTimes;
	
	public PatrolStatistics() {
		super();
	}

	public String getSelfInspectTypeId() {
		return SelfInspectTypeId;
	}

	public void setSelfInspectTypeId(String selfInspectTypeId) {
		SelfInspectTypeId = selfInspectTypeId;
	}

	public String getSelfInspectType() {
		return SelfInspectType;
	}

	public void setSelfInspectType(String selfInspectType) {
		SelfInspectType = selfInspectType;
	}

	public String getAllTimes() {
		return AllTimes;
	}

	public void setAllTimes(String allTimes) {
		AllTimes = allTimes;
	}

	public String getInspectTimes() {
		return InspectTimes;
	}

	public void setInspectTimes(String inspectTimes) {
		InspectTimes = inspectTimes;
	}
	
}

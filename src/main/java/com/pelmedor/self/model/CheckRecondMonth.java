/*
 * Pairs a list of CheckRecondDate entries with a list of CheckRecond entries. Both lists are null
 * until set, and each setter keeps the caller's list reference, so the caller and this object
 * share it.
 */
package com.pelmedor.self.model;

import java.util.List;

public class CheckRecondMonth {

	public List<CheckRecondDate> getComInspectDayList() {
		return ComInspectDayList;
	}
	public void setComInspectDayList(List<CheckRecondDate> comInspectDayList) {
		ComInspectDayList = comInspectDayList;
	}
	public List<CheckRecond> getComInspectRecordList() {
		return ComInspectRecordList;
	}
	public void setComInspectRecordList(List<CheckRecond> comInspectRecordList) {
		ComInspectRecordList = comInspectRecordList;
	}
	private List<CheckRecondDate> ComInspectDayList;
	private List<CheckRecond> ComInspectRecordList;
}

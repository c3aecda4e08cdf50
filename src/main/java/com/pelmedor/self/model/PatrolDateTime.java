/*
 * Bundles a calendar date with a type code and a list of per-day DataString entries, plus three
 * long values for a date choice: maximum, minimum and default. It has only accessors, and nothing
 * here reads the type.
 */
package com.pelmedor.self.model;

import java.util.Calendar;
import java.util.List;

public class PatrolDateTime {

	//日期数据的类型，默认为"0"
	private String type = "0";
	private Calendar calendar;
	//每天的巡查情况
	private List<DataString> StrList;
	
	/**
	 * All three stay 0 until set, and no method here checks that minimum ≤ default ≤ maximum.
	 */
	private long maxChoiceTime;
	private long minChoiceTime;
	private long defaultChoiceTime;
	
	
	public PatrolDateTime() {
	}

	/**
	 * Stores the caller's Calendar and list references, so later changes made through them show up
	 * here.
	 */
	public PatrolDateTime(String type, Calendar calendar,
			List<DataString> strList) {
		this.type = type;
		this.calendar = calendar;
		this.StrList = strList;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Calendar getCalendar() {
		return calendar;
	}

	public void setCalendar(Calendar calendar) {
		this.calendar = calendar;
	}

	public List<DataString> getStrList() {
		return StrList;
	}

	public void setStrList(List<DataString> strList) {
		StrList = strList;
	}

	public long getMaxChoiceTime() {
		return maxChoiceTime;
	}

	public void setMaxChoiceTime(long maxChoiceTime) {
		this.maxChoiceTime = maxChoiceTime;
	}

	public long getMinChoiceTime() {
		return minChoiceTime;
	}

	public void setMinChoiceTime(long minChoiceTime) {
		this.minChoiceTime = minChoiceTime;
	}

	public long getDefaultChoiceTime() {
		return defaultChoiceTime;
	}

	public void setDefaultChoiceTime(long defaultChoiceTime) {
		this.defaultChoiceTime = defaultChoiceTime;
	}

}

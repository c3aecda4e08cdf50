/*
 * Plain holder for a date-choice setup: a type string starting at "0", a Calendar, a list of
 * DataString entries and three long time values. It has no Parcel or serialization support, so it
 * stays within one component.
 */
package com.jh.patrol.model;

import java.util.Calendar;
import java.util.List;

public class PatrolDateTime {
	private String type = "0";
	private Calendar calendar;
	private List<DataString> StrList;
	/**
	 * The maximum, minimum and default times are stored as given; nothing here relates them to
	 * each other or to the calendar.
	 */
	private long maxChoiceTime;//最大选择时间
	private long minChoiceTime;//最小选择时间
	private long defaultChoiceTime;//默认选择时间

	public PatrolDateTime() {}
	/**
	 * Leaves the maximum, minimum and default choice times at 0 until their setters are called.
	 */
	public PatrolDateTime(String type, Calendar calendar,
			List<DataString> strList) {
		super();
		this.type = type;
		this.calendar = calendar;
		StrList = strList;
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
		this.StrList = strList;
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

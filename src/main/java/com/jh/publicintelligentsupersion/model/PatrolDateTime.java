/*
 * Plain holder for a date-time choice: a type code, a Calendar, a list of DataString entries, and
 * three long bounds for the choice (maximum, minimum and default). Nothing is validated; callers
 * fill and read it through the getters and setters.
 */
package com.jh.publicintelligentsupersion.model;

import java.util.Calendar;
import java.util.List;

public class PatrolDateTime {
	/**
	 * type stays "0" unless the three-argument constructor or setType replaces it.
	 */
	private String type = "0";
	private Calendar calendar;
	private List<DataString> StrList;
	/**
	 * The three long fields start at 0 when never set, so a zero bound here cannot be told apart
	 * from an unset one.
	 */
	private long maxChoiceTime;
	private long minChoiceTime;
	private long defaultChoiceTime;

	public PatrolDateTime() {
	}

	public PatrolDateTime(String type, Calendar calendar,
			List<DataString> strList) {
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

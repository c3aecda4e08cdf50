/*
 * Response model for a person's reports of the current day: the same envelope of invoke id,
 * completion flag and error message, with Data as a list of strings, such as the two titles in the
 * sample.
 */
package com.jh.reprotinterface.data;

import java.util.List;

public class GetTodayByPersonageData {
	/**
	 * Data : ["标题1","标题2"]
	 * InvokeId : 1abc9e25-5778-4e97-9e3c-db673e00eac5
	 * IsCompleted : true
	 * ExceptionMsg : null
	 */

	private String InvokeId;
	private boolean IsCompleted;
	private String ExceptionMsg;
	/**
	 * Stays null until setData is called; getData returns this same list reference.
	 */
	private List<String> Data;

	public String getInvokeId() {
		return InvokeId;
	}

	public void setInvokeId(String InvokeId) {
		this.InvokeId = InvokeId;
	}

	public boolean isIsCompleted() {
		return IsCompleted;
	}

	public void setIsCompleted(boolean IsCompleted) {
		this.IsCompleted = IsCompleted;
	}

	public String getExceptionMsg() {
		return ExceptionMsg;
	}

	public void setExceptionMsg(String ExceptionMsg) {
		this.ExceptionMsg = ExceptionMsg;
	}

	public List<String> getData() {
		return Data;
	}

	public void setData(List<String> Data) {
		this.Data = Data;
	}
}

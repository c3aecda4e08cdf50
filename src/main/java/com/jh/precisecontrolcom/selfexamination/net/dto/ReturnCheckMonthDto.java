/*
 * Holds a month-check response: a Message plus a list of SelectData entries, each pairing a
 * ShowDay string with a TaskStatus string. SelectData is a non-static inner class, so creating one
 * needs an enclosing ReturnCheckMonthDto instance.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import java.util.List;

public class ReturnCheckMonthDto {

	private static final long serialVersionUID = 1L;

	private List<SelectData> Content;
	private String Message;


	public List<SelectData> getContent() {
		return Content;
	}
	public void setContent(List<SelectData> content) {
		Content = content;
	}

	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}

	public class SelectData{
		private String ShowDay;
		private String TaskStatus;
		public String getShowDay() {
			return ShowDay;
		}
		public void setShowDay(String showDay) {
			ShowDay = showDay;
		}
		public String getTaskStatus() {
			return TaskStatus;
		}
		public void setTaskStatus(String taskStatus) {
			TaskStatus = taskStatus;
		}
	}

}

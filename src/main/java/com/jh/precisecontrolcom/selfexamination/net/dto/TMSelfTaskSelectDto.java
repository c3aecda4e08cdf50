/*
 * Adds a list of ContentDto entries to the members of PatrolCreateReformDto; each entry holds
 * TaskId, Name, PushName, StoreSum and SubId as Strings. ContentDto is a non-static inner class,
 * so constructing one requires an enclosing TMSelfTaskSelectDto instance.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;

import java.io.Serializable;
import java.util.List;

public class TMSelfTaskSelectDto extends PatrolCreateReformDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<ContentDto> Content;
	public List<ContentDto> getContent() {
		return Content;
	}

	public void setContent(List<ContentDto> content) {
		Content = content;
	}

	public class ContentDto{

		private String TaskId;

		public String getTaskId() {
			return TaskId;
		}

		public void setTaskId(String taskId) {
			TaskId = taskId;
		}

		private String Name;
		private String PushName;
		/**
		 * StoreSum is held as a String, so using it as a number means parsing it, and the caller
		 * must handle a null or non-numeric value first.
		 */
		private String StoreSum;
		private String SubId;
		public String getName() {
			return Name;
		}
		public void setName(String name) {
			Name = name;
		}
		public String getPushName() {
			return PushName;
		}
		public void setPushName(String pushName) {
			PushName = pushName;
		}
		public String getStoreSum() {
			return StoreSum;
		}
		public void setStoreSum(String storeSum) {
			StoreSum = storeSum;
		}
		public String getSubId() {
			return SubId;
		}
		public void setSubId(String subId) {
			SubId = subId;
		}

	}

}

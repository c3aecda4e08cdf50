/*
 * Wraps an inspection-times response: a message plus a content object that holds a completion rate
 * and a list of items, each pairing a times value with a name. Both nested types are inner,
 * non-static classes, so each instance is tied to an enclosing ResReturnInspectTimesInfoDto.
 */
package com.jh.live.tasks.dtos.results;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 返回数据
 * 
 * 
 */
public class ResReturnInspectTimesInfoDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private ReturnInspectTimes Content;
	private String Message;

	public ReturnInspectTimes getContent() {
		return Content;
	}

	public void setContent(ReturnInspectTimes content) {
		Content = content;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	/**
	 * Because this class is inner, code outside the outer class must create it through an outer
	 * instance, as in outer.new InspectResultItem(times, name). Its fields are public as well as
	 * having accessors.
	 */
	public class InspectResultItem {
		public String Times;
		public String Name;

		public String getTimes() {
			return Times;
		}

		public void setTimes(String times) {
			Times = times;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}
		public InspectResultItem(String Times,String Name){
			this.Times=Times;
			this.Name=Name;
		}
		public InspectResultItem() {
		}
	}

	public class ReturnInspectTimes {
		/**
		 * Kept as a String, not a number, so its format is whatever the source supplies.
		 */
		public String CompleteRate;//完成率
		public List<InspectResultItem> InspectInfos;

		public String getCompleteRate() {
			return CompleteRate;
		}

		public void setCompleteRate(String completeRate) {
			CompleteRate = completeRate;
		}

		public List<InspectResultItem> getInspectInfos() {
			return InspectInfos;
		}

		public void setInspectInfos(List<InspectResultItem> inspectInfos) {
			InspectInfos = inspectInfos;
		}

	}

}

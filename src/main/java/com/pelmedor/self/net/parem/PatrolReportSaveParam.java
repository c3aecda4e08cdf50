/*
 * Request body for saving a patrol report. It carries a list of Option results, a list of
 * Signature entries, a list of image strings for the follow-up opinion, and one Record. The Record
 * holds the task id and completion state. All three nested types are inner classes, so each must
 * be created through a PatrolReportSaveParam instance.
 */
package com.pelmedor.self.net.parem;

import java.util.List;

/**
 * 
 *	 巡检报告保存入参类
 */
public class PatrolReportSaveParam {
	/**
	 * One entry per inspected item, each with its id, signature value and remark.
	 */
	private List<Option> options;
	private List<Signature> signatures;
	/**
	 * Plain strings for the follow-up images; the list is stored by reference, not copied.
	 */
	private List<String> profiles; //跟进意见图片
	private Record record;
	
	
	public List<Option> getOptions() {
		return options;
	}

	public void setOptions(List<Option> options) {
		this.options = options;
	}

	public List<Signature> getSignatures() {
		return signatures;
	}

	public void setSignatures(List<Signature> signatures) {
		this.signatures = signatures;
	}

	public Record getRecord() {
		return record;
	}

	public void setRecord(Record record) {
		this.record = record;
	}

	public List<String> getProfiles() {
		return profiles;
	}

	public void setProfiles(List<String> profiles) {
		this.profiles = profiles;
	}

	/**
	 * 
	 * 巡检结果
	 *
	 */
	public class Option { // 违反项目成员
		private String InspectOptionId; // 违反项目ID
		private String InspectSignature;
		private String Remark; // 备注
		
		/**
		 * Copies the three strings as given; none of them is checked for null.
		 */
		public Option(String inspectOptionId, String inspectSignature,
				String remark) {
			super();
			InspectOptionId = inspectOptionId;
			InspectSignature = inspectSignature;
			Remark = remark;
		}
		
		
		public Option() {
			super();
		}

		public String getInspectOptionId() {
			return InspectOptionId;
		}
		public void setInspectOptionId(String inspectOptionId) {
			InspectOptionId = inspectOptionId;
		}

		public String getInspectSignature() {
			return InspectSignature;
		}
		public void setInspectSignature(String inspectSignature) {
			InspectSignature = inspectSignature;
		}

		public String getRemark() {
			return Remark;
		}
		public void setRemark(String remark) {
			Remark = remark;
		}


	}
	
	/**
	 * 
	 * 巡检签名
	 *
	 */
	public class Signature {
		private String RoleName;
		/**
		 * The field has the same name as its enclosing class; it is a plain String value, not a
		 * nested Signature.
		 */
		private String Signature;
		private String Remark;
		
		public Signature(String roleName, String signature, String remark) {
			super();
			RoleName = roleName;
			Signature = signature;
			Remark = remark;
		}
		
		public Signature() {
			super();
		}

		public String getRoleName() {
			return RoleName;
		}


		public void setRoleName(String roleName) {
			RoleName = roleName;
		}


		public String getSignature() {
			return Signature;
		}


		public void setSignature(String signature) {
			Signature = signature;
		}


		public String getRemark() {
			return Remark;
		}


		public void setRemark(String remark) {
			Remark = remark;
		}
		
	
	}
	
	/**
	 * 
	 * 报告状态，AppId,
	 *
	 */
	public class Record {
		/**
		 * Record identifies the report being saved through AppId and the task Id.
		 */
		private String AppId;
		private String Id; // 巡检任务ID
		/**
		 * The completion state is a String, not a boolean, so callers and the server must agree on
		 * its text form.
		 */
		private String IsComplete; //是否完成
		public String getIsComplete() {
			return IsComplete;
		}
		public void setIsComplete(String isComplete) {
			IsComplete = isComplete;
		}
		/**
		 * No-arg form leaving all three fields null for setter-based filling.
		 */
		public Record(){}
		public Record(String appId, String id, String isComplete, String waterMark) {
			super();
			AppId = appId;
			Id = id;
			IsComplete = isComplete;
		}
		public String getAppId() {
			return AppId;
		}
		public void setAppId(String appId) {
			AppId = appId;
		}
		public String getId() {
			return Id;
		}
		public void setId(String id) {
			Id = id;
		}

		

	}
	
}

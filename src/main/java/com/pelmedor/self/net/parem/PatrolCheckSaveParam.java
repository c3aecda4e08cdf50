package com.pelmedor.self.net.parem;

import java.util.List;

/**
 * A self-inspection to save: its record, the state of each option and the watermark pictures.
 */
public class PatrolCheckSaveParam {
	private SaveCheck record;
	private List<CheckOptions> options;
	private List<String> profiles; // 水印图片

	public SaveCheck getRecord() {
		return record;
	}

	public void setRecord(SaveCheck record) {
		this.record = record;
	}

	public List<CheckOptions> getOptions() {
		return options;
	}

	public void setOptions(List<CheckOptions> options) {
		this.options = options;
	}

	public List<String> getProfiles() {
		return profiles;
	}

	public void setProfiles(List<String> profiles) {
		this.profiles = profiles;
	}

	/** The inspection: who, where, when and of which type. */
	public class SaveCheck {
		private String AppId;
		private String UserId;
		private String StoreId;
		private String InspectDate;
		private String InspectSignature;
		private String Latitude;
		private String Longitude;
		private String Location;
		private String Remark;
		private String SelfInspectType;
		private String SelfInspectTypeId;

		public void setAppId(String appId) {
			AppId = appId;
		}

		public void setUserId(String userId) {
			UserId = userId;
		}

		public void setStoreId(String storeId) {
			StoreId = storeId;
		}

		public void setInspectDate(String inspectDate) {
			InspectDate = inspectDate;
		}

		public void setInspectSignature(String inspectSignature) {
			InspectSignature = inspectSignature;
		}

		public void setLatitude(String latitude) {
			Latitude = latitude;
		}

		public void setLongitude(String longitude) {
			Longitude = longitude;
		}

		public void setLocation(String location) {
			Location = location;
		}

		public void setRemark(String remark) {
			Remark = remark;
		}

		public void setSelfInspectType(String selfInspectType) {
			SelfInspectType = selfInspectType;
		}

		public void setSelfInspectTypeId(String selfInspectTypeId) {
			SelfInspectTypeId = selfInspectTypeId;
		}
	}

	/** One option checked: its id, its picture and its state. */
	public class CheckOptions {
		private String InspectOptionId;
		private String Picture;
		private String Status;

		public CheckOptions(String inspectOptionId, String picture, String status) {
			InspectOptionId = inspectOptionId;
			Picture = picture;
			Status = status;
		}
	}
}

package com.elnodor.bean;

/**
 * Request body that submits or deletes one camera of a user.
 */
public class CameraInformation {
	private SubmitModel submitModel;

	public SubmitModel getSubmitModel() {
		return submitModel;
	}

	public void setSubmitModel(SubmitModel submitModel) {
		this.submitModel = submitModel;
	}

	public static class SubmitModel {
		private String SerialNumber;
		private String UID;
		private String UserId;

		public String getSerialNumber() {
			return SerialNumber;
		}

		public void setSerialNumber(String serialNumber) {
			SerialNumber = serialNumber;
		}

		public String getUID() {
			return UID;
		}

		public void setUID(String uID) {
			UID = uID;
		}

		public String getUserId() {
			return UserId;
		}

		public void setUserId(String userId) {
			UserId = userId;
		}
	}
}

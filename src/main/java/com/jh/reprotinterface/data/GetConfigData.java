/*
 * Response model for the problem-report configuration: an outer envelope of invoke id, completion
 * flag and error message wraps a nested DataBean of settings. Field names keep the capitalised
 * spelling of the keys in the sample response shown in the comment below, so a mapper that matches
 * by field name can fill them. Accessors only read and write the fields, with no checks, so Data
 * stays null until it is set.
 */
package com.jh.reprotinterface.data;

public class GetConfigData {
	/**
	 * Data : {"AppId":"","IsShowReport":true,"IsAutoAssign":true,"CameraTime":60,"CameraTip":"","ClassifiTip":""}
	 * InvokeId : e190f392-02d1-491a-aa90-6bcd20d74abb
	 * IsCompleted : true
	 * ExceptionMsg : null
	 */

	private DataBean Data;
	private String InvokeId;
	/**
	 * The getter is named isIsCompleted because the field it reads is itself called IsCompleted.
	 */
	private boolean IsCompleted;
	private String ExceptionMsg;

	public DataBean getData() {
		return Data;
	}

	public void setData(DataBean Data) {
		this.Data = Data;
	}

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

	/**
	 * Settings payload; the sample gives CameraTime as the bare integer 60 with no unit, and
	 * leaves the tip strings empty.
	 */
	public static class DataBean {
		/**
		 * AppId :
		 * IsShowReport : true
		 * IsAutoAssign : true
		 * CameraTime : 60
		 * CameraTip :
		 * ClassifiTip :
		 */

		private String AppId;
		private boolean IsShowReport;
		private boolean IsAutoAssign;
		private int CameraTime;
		private String CameraTip;
		private String ClassifiTip;

		public String getAppId() {
			return AppId;
		}

		public void setAppId(String AppId) {
			this.AppId = AppId;
		}

		public boolean isIsShowReport() {
			return IsShowReport;
		}

		public void setIsShowReport(boolean IsShowReport) {
			this.IsShowReport = IsShowReport;
		}

		public boolean isIsAutoAssign() {
			return IsAutoAssign;
		}

		public void setIsAutoAssign(boolean IsAutoAssign) {
			this.IsAutoAssign = IsAutoAssign;
		}

		public int getCameraTime() {
			return CameraTime;
		}

		public void setCameraTime(int CameraTime) {
			this.CameraTime = CameraTime;
		}

		public String getCameraTip() {
			return CameraTip;
		}

		public void setCameraTip(String CameraTip) {
			this.CameraTip = CameraTip;
		}

		public String getClassifiTip() {
			return ClassifiTip;
		}

		public void setClassifiTip(String ClassifiTip) {
			this.ClassifiTip = ClassifiTip;
		}
	}
}

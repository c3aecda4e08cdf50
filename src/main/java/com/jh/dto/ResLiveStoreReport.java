/*
 * Holds a response code, a boolean success flag and a message together with report text and a
 * phone string; each accessor reads or writes one field directly.
 */
package com.jh.dto;

public class ResLiveStoreReport {
	private String Code;
	/**
	 * IsSuccess is a primitive boolean, so it reads false until set.
	 */
	private boolean IsSuccess;
	private String Message;// 消息
	private String reportInfo;
	private String reportTel;
	public void setCode(String Code) {
		this.Code = Code;
	}
	public String getCode() {
		return Code;
	}
	public void setIsSuccess(boolean IsSuccess) {
		this.IsSuccess = IsSuccess;
	}
	public boolean getIsSuccess() {
		return IsSuccess;
	}
	public void setMessage(String Message) {
		this.Message = Message;
	}
	public String getMessage() {
		return Message;
	}
	public void setReportInfo(String reportInfo) {
		this.reportInfo = reportInfo;
	}
	public String getReportInfo() {
		return reportInfo;
	}
	public void setReportTel(String reportTel) {
		this.reportTel = reportTel;
	}
	public String getReportTel() {
		return reportTel;
	}

}

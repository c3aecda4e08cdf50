/*
 * Plain data holder for a result with ten fields: counts, a code, two flags and several string
 * values. It has a no-arg constructor, a constructor that takes every field, a getter and setter
 * per field, and a toString that prints them all.
 */
package com.jh.placerTemplate.activity;

public class MobileagentResult {
	/**
	 * Field names start with a capital letter and are used as they are by every accessor below.
	 */
	private int CfTimes;
	private int Code;
	private boolean Content;
	private String Data;
	private String Detail;
	private boolean IsSuccess;
	private String Message;
	private int SuccessTimes;
	/**
	 * Total and TotalPayAmount are held as strings, so callers that need numbers must parse them.
	 */
	private String Total;
	private String TotalPayAmount;
	 /**
	  * Leaves the ints at 0, the booleans false and the strings null until the setters fill them.
	  */
	 public MobileagentResult(){};
	/**
	 * Assigns each argument to the field in the same position, so the argument order must match
	 * the declaration order.
	 */
	public MobileagentResult(int cfTimes, int code, boolean content,
			String data, String detail, boolean isSuccess, String message,
			int successTimes, String total, String totalPayAmount) {
		super();
		CfTimes = cfTimes;
		Code = code;
		Content = content;
		Data = data;
		Detail = detail;
		IsSuccess = isSuccess;
		Message = message;
		SuccessTimes = successTimes;
		Total = total;
		TotalPayAmount = totalPayAmount;
	}
	public int getCfTimes() {
		return CfTimes;
	}
	public void setCfTimes(int cfTimes) {
		CfTimes = cfTimes;
	}
	public int getCode() {
		return Code;
	}
	public void setCode(int code) {
		Code = code;
	}
	public boolean isContent() {
		return Content;
	}
	public void setContent(boolean content) {
		Content = content;
	}
	public String getData() {
		return Data;
	}
	public void setData(String data) {
		Data = data;
	}
	public String getDetail() {
		return Detail;
	}
	public void setDetail(String detail) {
		Detail = detail;
	}
	/**
	 * The boolean getter takes "is" plus the field name, which gives the doubled prefix.
	 */
	public boolean isIsSuccess() {
		return IsSuccess;
	}
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public int getSuccessTimes() {
		return SuccessTimes;
	}
	public void setSuccessTimes(int successTimes) {
		SuccessTimes = successTimes;
	}
	public String getTotal() {
		return Total;
	}
	public void setTotal(String total) {
		Total = total;
	}
	public String getTotalPayAmount() {
		return TotalPayAmount;
	}
	public void setTotalPayAmount(String totalPayAmount) {
		TotalPayAmount = totalPayAmount;
	}
	/**
	 * Prints all ten fields in declaration order; string fields that were never set print as null.
	 */
	@Override
	public String toString() {
		return "MobileagentResult [CfTimes=" + CfTimes + ", Code=" + Code
				+ ", Content=" + Content + ", Data=" + Data + ", Detail="
				+ Detail + ", IsSuccess=" + IsSuccess + ", Message=" + Message
				+ ", SuccessTimes=" + SuccessTimes + ", Total=" + Total
				+ ", TotalPayAmount=" + TotalPayAmount + "]";
	}
}

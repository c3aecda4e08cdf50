/*
 * Plain result holder for one service call: status fields (Code, IsSuccess, Message, Detail), a
 * Data string, counters and totals. It can be filled through its setters or all at once through
 * the full constructor, and toString renders every field for logging.
 */
package com.jh.qgp.goods.dto;

public class MobileAgentResult {

	private int CfTimes;
	private int Code;
	private boolean Content;
	private String Data;
	private String Detail;
	private boolean IsSuccess;
	private String Message;
	private int SuccessTimes;
	private String Total;
	private String TotalPayAmount;
	/**
	 * Leaves every field at its Java default: 0 for the ints, false for the booleans and null for
	 * the strings.
	 */
	public MobileAgentResult() {
		super();
	}
	
	/**
	 * The argument order must match the parameter list exactly. The four String parameters after
	 * content, and the two at the end, can be swapped without a compile error.
	 */
	public MobileAgentResult(int cfTimes, int code, boolean content,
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
	 * Builds the text by concatenation, so null strings appear as "null" and the call never throws
	 * on unset fields.
	 */
	@Override
	public String toString() {
		return "MobileAgentResult [CfTimes=" + CfTimes + ", Code=" + Code
				+ ", Content=" + Content + ", Data=" + Data + ", Detail="
				+ Detail + ", IsSuccess=" + IsSuccess + ", Message=" + Message
				+ ", SuccessTimes=" + SuccessTimes + ", Total=" + Total
				+ ", TotalPayAmount=" + TotalPayAmount + "]";
	}
	
	
}

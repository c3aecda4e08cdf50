package com.jh.live.ninthplace.model;

/**
 * Response of one nine-place module: its count for the badge, or a status text in Data.
 */
public class NinePlaceItemDto {

	private boolean IsSuccess;
	private String Message;
	private String TotalCount;
	private String Data;

	public boolean isSuccess() {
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

	public String getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(String totalCount) {
		TotalCount = totalCount;
	}

	public String getData() {
		return Data;
	}

	public void setData(String data) {
		Data = data;
	}
}

package com.jh.live.ninthplace.model;

import java.util.List;

/**
 * Response of the nine-place module list: the modules of a store in the order they are shown.
 */
public class NinePlaceDto {

	private String Code;
	private boolean IsSuccess;
	private String Message;
	private List<NinePlace> Data;

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public boolean getIsSuccess() {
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

	public List<NinePlace> getData() {
		return Data;
	}

	public void setData(List<NinePlace> data) {
		Data = data;
	}
}

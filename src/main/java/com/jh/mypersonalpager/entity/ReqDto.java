package com.jh.mypersonalpager.entity;

/**
 * Reply of the QR code request: on success Message is the QR image's address, else the error.
 */
public class ReqDto {
	private boolean IsSuccess;
	private String Message;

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
}

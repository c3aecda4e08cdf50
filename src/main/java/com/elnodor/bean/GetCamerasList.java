package com.elnodor.bean;

import com.jh.dto.CamerasRes;

import java.util.List;

/**
 * Response listing the cameras of a user; Data is null when the server found none.
 */
public class GetCamerasList {
	private boolean IsSuccess;
	private String Message;
	public List<CamerasRes> Data;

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

	public List<CamerasRes> getData() {
		return Data;
	}

	public void setData(List<CamerasRes> data) {
		Data = data;
	}
}

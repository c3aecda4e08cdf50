package com.jh.dto;

/**
 * Answer to the live-permission request: success flag, message and the permission data.
 */
public class ResLiveAuthDto extends BaseDto {
	private boolean IsSuccess;
	private String Message;
	private ResLiveAuthDataDto Data;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public ResLiveAuthDataDto getData() {
		return Data;
	}
}

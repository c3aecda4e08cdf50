package com.jh.dto;

/**
 * Answer to a camera move: whether it was done, and the server's message.
 */
public class ResContralStoreCameraDto extends BaseDto {
	private boolean IsSuccess;
	private String Message;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getMessage() {
		return Message;
	}
}

package com.jh.common.bean;

/**
 * Plain server answer: success flag and message.
 */
public class ReturnInfoExt {
	private boolean IsSuccess;
	private String Message;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getMessage() {
		return Message;
	}
}

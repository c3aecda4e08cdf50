package com.jh.patrol.model;

/**
 * Reply to a submission; IsSuccess is read as text ("true" on success).
 */
public class PatrolSubmitDto {
	private String IsSuccess;
	private String Message;

	public String getIsSuccess() {
		return IsSuccess;
	}

	public String getMessage() {
		return Message;
	}
}

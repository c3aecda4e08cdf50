package com.jh.common.exception;

/**
 * Failure that carries an error code (22: the picked file has no data).
 */
public class POAException extends Exception {
	private final int errorCode;

	public POAException(int errorCode) {
		super("error code " + errorCode);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}

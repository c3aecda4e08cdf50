package com.jh.common.upload;

/**
 * An upload that could not be queued.
 */
public class UploadException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public UploadException(String message) {
		super(message);
	}
}

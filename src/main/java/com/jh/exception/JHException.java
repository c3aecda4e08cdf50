package com.jh.exception;

/**
 * The project's exception (unchecked: callers such as ILoginService.updatePassword throw it undeclared):
 * tasks throw it from doTask and its message becomes the fail text.
 */
public class JHException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public JHException() {
		super();
	}

	public JHException(String message) {
		super(message);
	}

	public JHException(Throwable cause) {
		super(cause);
	}
}

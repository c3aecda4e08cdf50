package com.jh.net;

import com.jh.exception.JHException;

/**
 * 网络读写失败
 */
public class JHIOException extends JHException {
	public JHIOException(Throwable e) {
		super(e);
	}

	public JHIOException(String msg) {
		super(msg);
	}
}

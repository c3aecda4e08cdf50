package com.jh.net.exception;

import com.jh.net.JHIOException;

/**
 * HTTP 协议错误
 */
public class JHProtocolException extends JHIOException {
	public JHProtocolException(Throwable e) {
		super(e);
	}
}

package com.jh.net;

/**
 * 请求在网络传输中失败
 */
public class JHNetIOException extends JHIOException {
	public JHNetIOException(Throwable e) {
		super(e);
	}
}

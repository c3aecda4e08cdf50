package com.jh.net;

/**
 * 请求地址格式错误
 */
public class JHMalformedURLException extends JHIOException {
	public JHMalformedURLException(Throwable e) {
		super(e);
	}
}

package com.jh.net;

/**
 * 响应内容的编码不受支持
 */
public class JHUnsupportedEncodingException extends JHIOException {
	public JHUnsupportedEncodingException() {
		super("unsupported encoding");
	}
}

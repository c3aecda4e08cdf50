package com.jh.net;

/**
 * 文件不存在
 */
public class JHFileNotFoundException extends JHIOException {
	public JHFileNotFoundException(Throwable e) {
		super(e);
	}
}

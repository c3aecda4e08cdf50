package com.jh.net;

import com.jh.exception.JHException;

/**
 * 没有可用网络，请求未发出
 */
public class NoNetWorkException extends JHException {
	public NoNetWorkException() {
		super("no network");
	}
}

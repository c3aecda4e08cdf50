package com.jh.network.exception;

/**
 * 网络组件的任务失败，消息提示给用户
 */
public class JHException extends com.jh.exception.JHException {
	public JHException(String msg) {
		super(msg);
	}
}

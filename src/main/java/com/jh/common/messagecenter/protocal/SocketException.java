package com.jh.common.messagecenter.protocal;

/**
 * 消息 socket 建包或发送失败
 */
public class SocketException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public SocketException(String message) {
		super(message);
	}
}

package com.jh.immediatelocationinterface.model;

/**
 * 一条立即定位消息
 */
public class LocationMessage {
	private String title;
	private String msgTime;

	public String getTitle() {
		return title;
	}

	/**
	 * The message time in epoch milliseconds, as text.
	 */
	public String getMsgTime() {
		return msgTime;
	}
}

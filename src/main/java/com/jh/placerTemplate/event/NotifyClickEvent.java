package com.jh.placerTemplate.event;

/**
 * 点击了通知栏消息
 */
public class NotifyClickEvent {
	private String key;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}

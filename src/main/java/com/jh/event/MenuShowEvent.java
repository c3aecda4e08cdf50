package com.jh.event;

/**
 * Posted when the settings page refreshes, so that the menu can update what it shows.
 */
public class MenuShowEvent {
	private String msg;
	private int tag;

	public MenuShowEvent(String msg, int tag) {
		this.msg = msg;
		this.tag = tag;
	}

	public String getMsg() {
		return msg;
	}

	public int getTag() {
		return tag;
	}
}

package com.jh.qgp.goodsmine.event;

/**
 * Result of loading or updating the user's profile on the user info page; from echoes the flag
 * that the page gave the update.
 */
public class UpdateUserInfoEvent extends GetUserInfoEvent {
	private String from;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}
}

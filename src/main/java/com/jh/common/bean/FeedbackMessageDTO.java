package com.jh.common.bean;

/**
 * Content of a pushed feedback message.
 */
public class FeedbackMessageDTO {
	private String id;
	private String subDate;

	public String getId() {
		return id;
	}

	public String getsubDate() {
		return subDate;
	}
}

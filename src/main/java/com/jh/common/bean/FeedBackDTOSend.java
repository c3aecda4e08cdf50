package com.jh.common.bean;

/**
 * Feedback request body.
 */
public class FeedBackDTOSend {
	private AppFeedbackDTO Feedback;

	public void setFeedback(AppFeedbackDTO feedback) {
		this.Feedback = feedback;
	}
}

package com.jh.messagecentercomponentinterface.event;

/**
 * Asks the message center to show a toast; time is the Toast duration (0 short, 1 long).
 */
public class ToastEvent {
	private String content;
	private int time;

	public ToastEvent(String content, int time) {
		this.content = content;
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public int getTime() {
		return time;
	}
}

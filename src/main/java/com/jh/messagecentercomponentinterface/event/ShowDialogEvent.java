package com.jh.messagecentercomponentinterface.event;

/**
 * Asks the message center to show (isShow true) or hide its progress dialog with the given text.
 */
public class ShowDialogEvent {
	private boolean isShow;
	private String content;

	public ShowDialogEvent(boolean isShow, String content) {
		this.isShow = isShow;
		this.content = content;
	}

	public boolean isShow() {
		return isShow;
	}

	public String getContent() {
		return content;
	}
}

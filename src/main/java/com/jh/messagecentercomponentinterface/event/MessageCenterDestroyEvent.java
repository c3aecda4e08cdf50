package com.jh.messagecentercomponentinterface.event;

/**
 * Posted when a message center view goes away; msg is that view's code, so receivers drop the
 * handlers that they registered for it.
 */
public class MessageCenterDestroyEvent {
	private String msg;

	public MessageCenterDestroyEvent(String msg, int tag) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}

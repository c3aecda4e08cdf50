package com.jh.messagecentercomponentinterface.event;

/**
 * Posted when a message center view starts; msg is that view's code, which receivers give to the
 * handlers that they register for it.
 */
public class MessageCenterInitEvent {
	private String msg;

	public MessageCenterInitEvent(String msg, int tag) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}

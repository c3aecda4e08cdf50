package com.jh.news.msg2center;

import com.jh.eventControler.EventControler;
import com.jh.messagecentercomponentinterface.event.MessageCenterDestroyEvent;

/**
 * Registered for one message center view (its code): news messages reach the center through
 * MessageNotifyEvent, so this handler only leaves the bus when that view goes.
 */
public class MessageCenterNewsEventHandler {
	private final String code;

	public MessageCenterNewsEventHandler(String msg) {
		code = msg == null ? "" : msg;
	}

	public void onEvent(MessageCenterDestroyEvent e) {
		if (code.equals(e.getMsg())) {
			EventControler.getDefault().unregister(this);
		}
	}
}

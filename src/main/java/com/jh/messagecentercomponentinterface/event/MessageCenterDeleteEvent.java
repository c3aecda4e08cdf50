package com.jh.messagecentercomponentinterface.event;

import android.app.Activity;

/**
 * Posted when a message is deleted from the message center; json is the message's business
 * content, msg the message center's code.
 */
public class MessageCenterDeleteEvent {
	private Activity context;
	private String json;
	private String msg;

	public void setContext(Activity context) {
		this.context = context;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}

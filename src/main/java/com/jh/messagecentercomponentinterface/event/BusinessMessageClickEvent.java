package com.jh.messagecentercomponentinterface.event;

import android.app.Activity;

/**
 * 消息中心中一条业务消息被点击；json 是该消息的业务内容，context 是消息中心所在的界面，
 * msg 是消息中心的 code
 */
public class BusinessMessageClickEvent {
	private Activity context;
	private String json;
	private String msg;

	public Activity getContext() {
		return context;
	}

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

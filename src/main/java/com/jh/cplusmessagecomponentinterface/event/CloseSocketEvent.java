package com.jh.cplusmessagecomponentinterface.event;

import android.content.Context;

/**
 * 请求关闭指定消息类型的 socket 连接
 */
public class CloseSocketEvent {
	private Context context;
	private String msgType;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
}

package com.jh.common.messagecenter;

import java.io.Serializable;

/**
 * 消息包中的一条消息
 */
public class JHMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String appId;
	private String content;
	private String msgType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
}

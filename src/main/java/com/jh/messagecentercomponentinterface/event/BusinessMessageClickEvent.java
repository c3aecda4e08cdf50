package com.jh.messagecentercomponentinterface.event;

/**
 * 消息中心中一条业务消息被点击；json 是该消息的业务内容
 */
public class BusinessMessageClickEvent {
	private String json;

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}
}

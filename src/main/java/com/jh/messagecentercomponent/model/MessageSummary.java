package com.jh.messagecentercomponent.model;

/**
 * 聊天消息的业务内容：会话对方的 id、标题和头像
 */
public class MessageSummary {
	private String chatid;
	private String chatTitle;
	private String header;
	private int chattype;

	public String getChatid() {
		return chatid;
	}

	public void setChatid(String chatid) {
		this.chatid = chatid;
	}

	public String getChatTitle() {
		return chatTitle;
	}

	public void setChatTitle(String chatTitle) {
		this.chatTitle = chatTitle;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}
}

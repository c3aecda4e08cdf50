/*
 * Plain holder for a list of MessageRemindDTO items, used as an event payload.
 */
package com.pelmedor.commonlib;

import java.util.List;

/**
 * 消息插入业务Event
 */
public class MessageInsertBusinessEvent {
	/**
	 * Stored exactly as passed to setMessages, not copied, and null until set.
	 */
	private List<MessageRemindDTO> messages;

	public List<MessageRemindDTO> getMessages() {
		return messages;
	}

	public void setMessages(List<MessageRemindDTO> messages) {
		this.messages = messages;
	}
}

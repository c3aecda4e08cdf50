package com.jh.publiccomtactinterface.event;

/**
 * Asks which layout type shows a chat message of the given type; a handler that knows the type
 * answers from onEventSync.
 */
public class ContactItemViewTypeEvent {
	private int msgEntityType;

	public ContactItemViewTypeEvent(int msgEntityType) {
		this.msgEntityType = msgEntityType;
	}

	public int getMsgEntityType() {
		return msgEntityType;
	}
}

package com.jh.chatPlatformInterface.interfaces;

/**
 * Told when the chat platform's unread message count changes.
 */
public interface IUpdateMessageObserver {
	void updateMessage(int noReadCount);
}

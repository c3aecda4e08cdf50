package com.jh.chatPlatformInterface.interfaces;

/**
 * A screen that the chat platform tells of new messages (IInterface.addObserver).
 */
public interface IUpdateMessageObserver {
}

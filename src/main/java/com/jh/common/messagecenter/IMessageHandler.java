package com.jh.common.messagecenter;

/**
 * 组件的消息处理者：接收消息中心分发的消息包
 */
public interface IMessageHandler {
	void handleMessage(MessagePacket packet);

	/**
	 * Receives the id of a raw socket packet, for handlers that read it themselves.
	 */
	void handleMessage(long packId);
}

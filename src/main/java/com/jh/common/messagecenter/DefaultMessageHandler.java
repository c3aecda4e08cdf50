package com.jh.common.messagecenter;

import com.jh.common.messagecenter.protocal.SocketApi;

/**
 * 组件消息处理者的基类：子类处理完自己的消息后交给它。消息中心要求回执(reback 为 "1")的消息包，在这里回执一次。
 */
public class DefaultMessageHandler implements IMessageHandler {
	/**
	 * Every component handler passes the same packet here, so only the first one answers it.
	 */
	private static long lastReceipt;

	@Override
	public void handleMessage(MessagePacket packet) {
		if (packet == null || packet.getPacketId() == 0 || !"1".equals(packet.getReback())) {
			return;
		}
		synchronized (DefaultMessageHandler.class) {
			if (lastReceipt == packet.getPacketId()) {
				return;
			}
			lastReceipt = packet.getPacketId();
		}
		SocketApi.sendReceivePacket(packet.getPacketId());
	}

	@Override
	public void handleMessage(long packId) {
	}
}

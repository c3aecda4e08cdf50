/*
 * Picks supervise messages out of the message center and passes them to MessageOperateHandler.
 */
package com.jh.supervisecom.message;

import com.jh.common.messagecenter.DefaultMessageHandler;
import com.jh.common.messagecenter.MessagePacket;

public class SuperviseMessageHandler extends DefaultMessageHandler {

	public static String MES_PRODUCTTYPE = "16"; // 消息产品类型
	
	private MessageOperateHandler handler = new MessageOperateHandler();

	/**
	 * 说明：App自己处理的消息
	 */
	@Override
	public void handleMessage(MessagePacket packet) {
		// Only product type "16" with second type "1" is handled here; every packet, matched or
		// not, still goes to the default handler afterwards.
		if (packet != null
				&& MES_PRODUCTTYPE.equals(packet.getProductType())
				&& packet.getProductSecondType().equals("1")) {
			
			if (handler == null) {
				handler = new MessageOperateHandler();
			}
			handler.handleMessage(packet);
		}
		super.handleMessage(packet);
	}
}

/*
 * Filters incoming packets for self-check messages: only product type "19" with second type "1"
 * reaches MessageOperateHandler. Every packet, whether it matches or not, is still passed to the
 * default handler afterwards.
 */
package com.pelmedor.self.messagehandler;

import com.jh.common.messagecenter.DefaultMessageHandler;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.util.LogUtil;

/**
 * 描述 指令下发
 */
public class SelfExaminationMessageHandler extends DefaultMessageHandler {
	/**
	 * Public and not final, so other code can change it; the filter reads it afresh for each
	 * packet.
	 */
	public static String MES_PRODUCTTYPE = "19";
	private MessageOperateHandler handle;

	public SelfExaminationMessageHandler() {
		handle = new MessageOperateHandler();
	}

	@Override
	public void handleMessage(MessagePacket packet) {
		LogUtil.println("----"+packet.getProductType()+"--"+packet.getProductSecondType());
		if (packet != null
				&& MES_PRODUCTTYPE.equals(packet.getProductType())&&packet.getProductSecondType().equals("1")) {
			handle.handleMessage(packet);
		}
		super.handleMessage(packet);
	}

}

/*
 * Passes message-center packets with product type "17" and second type "1" to a
 * MessageOperateHandler, then hands every packet to the inherited handler.
 */
package com.jh.intelligentcommunicate.message;

import com.jh.common.messagecenter.DefaultMessageHandler;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.util.LogUtil;

public class CommunicateMessageHandler extends DefaultMessageHandler {

    public static String MES_PRODUCTTYPE = "17";

    private MessageOperateHandler handle;

    public CommunicateMessageHandler() {
        handle = new MessageOperateHandler();
    }

    @Override
    public void handleMessage(MessagePacket msg) {
        LogUtil.println("----" + msg.getProductType() + "--" + msg.getProductSecondType());
        if (msg != null && MES_PRODUCTTYPE.equals(msg.getProductType()) && msg.getProductSecondType().equals("1")) {
            handle.handleMessage(msg);
        }
        // Runs for matching and non-matching packets alike, after any communicate-specific
        // handling.
        super.handleMessage(msg);
    }

}

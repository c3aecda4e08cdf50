/*
 * Extends the default message-center handler. Packets whose product type equals either
 * members-message constant are first parsed and shown by a fresh MembersMessageHandler. Every
 * packet, null included, is then passed on to the default handling.
 */
package com.jh.live.message;

import com.jh.common.messagecenter.DefaultMessageHandler;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.live.LiveContacts;

/**
 * 描述 会员通知处理类
 */

public class LiveMessageHandler extends DefaultMessageHandler {

    @Override
    public void handleMessage(MessagePacket packet) {
        if (packet != null) {
            if (LiveContacts.MEMBERSMESSAGE_PRODUCTTYPE.equals(packet
                    .getProductType())
                    || LiveContacts.MEMBERSMESSAGE_ERRORTYPE.equals(packet
                    .getProductType())) {
                MembersMessageHandler handler = new MembersMessageHandler();
                handler.handleMessage(packet);
            }
        }
        super.handleMessage(packet);
    }

}

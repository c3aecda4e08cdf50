package com.jh.messagecentercomponentinterface.interfaces;

import android.content.Context;

import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;

/**
 * The message-center contract: read and clear unread counts, open the message-center screen, check
 * for items and fetch the newest message. InterfaceName holds the interface's name as a string.
 */
public interface IMessageCenterInterface {
    public final static String InterfaceName = "IMessageCenterInterface";

    public int getUnReadNum(Context context);

    public void ClearUnReadNum(Context context,String otherCode);

    public void startMsgCenterActivity(Context context);

    public boolean hasMessageItem();

    public BusinessMessageDTO getNewestMessage(String appId, String inMsgCodes, String corrIds);
}

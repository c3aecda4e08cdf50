/*
 * Implements the detail-navigation interface by creating a new JCMessageReceiver for each call and
 * passing it the activity and message JSON unchanged.
 */
package com.jh.cplusmessagecomponent.impl;

import android.app.Activity;

import com.jh.cplusmessagecomponent.message.JCMessageReceiver;
import com.jh.cplusmessagecomponentinterface.interfaces.IGoToJCMsgDetail;

public class GoToJCMsgDetailImpl implements IGoToJCMsgDetail
{

    @Override
    public void goToJCMsgDetail(Activity context, String msgJson)
    {
        JCMessageReceiver receiver = new JCMessageReceiver();
        receiver.goToJCMsgDetail(context, msgJson);
    }

}

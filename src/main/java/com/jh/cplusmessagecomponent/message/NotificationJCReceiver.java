/*
 * Handles the broadcast carrying a serialized message. If the intent is addressed to this app's
 * package and has a non-empty payload, it is shown through the message-center notification flow as
 * a one-item list and then opened via JCMessageReceiver.getMsgPage with listType "0".
 */
package com.jh.cplusmessagecomponent.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.cplusmessagecomponent.message.domain.MessageResult;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationJCReceiver extends BroadcastReceiver {
	public static final String ACTION_NAME = "com.jh.cplusmessagecomponent.message.notificationjcreceiver";
	public static final String JC_MESSAGEDTO = "jc_messagedto";

	@Override
	public void onReceive(Context context, Intent intent) {
		String JCMsg = intent.getStringExtra(JC_MESSAGEDTO);
		// An intent without an explicit package has getPackage() null, fails this equals and is
		// ignored.
		if (AppSystem.getInstance().getContext().getPackageName().equals(intent.getPackage())) {
			if (TextUtils.isEmpty(JCMsg)) {
				return;
			}

			MessageResult JCMsgDTO = GsonUtil.parseMessage(JCMsg, MessageResult.class);
			if (null != JCMsgDTO) {
				List<MessageResult> list = new ArrayList<MessageResult>();
				list.add(JCMsgDTO);
				CPlusMessageHandler.showNotificationToMessageCenter(list, 1);
				JCMessageReceiver.getMsgPage(JCMsgDTO, "0");
			}
		}
	}

}

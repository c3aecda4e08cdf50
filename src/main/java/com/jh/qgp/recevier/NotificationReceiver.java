package com.jh.qgp.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.qgp.core.CoreApi;
import com.jh.qgp.message.BTPMessageHandler;
import com.jh.qgp.message.QGPMessageEvent;
import com.jh.qgp.message.dto.BTPMessageDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.util.GsonUtil;

/**
 * 接收消息广播，显示到消息中心，弹出消息公告框
 */
public class NotificationReceiver extends BroadcastReceiver {
	public static final String ACTION_NAME = "com.jh.qgp.recevier.notificationreceiver";
	public static final String QGP_BTPMESSAGEDTO = "qgp_btpmessagedto";
	

	@Override
	public void onReceive(Context context, Intent intent) {
		// The extra holds the message as JSON.
		String mes = intent.getStringExtra(QGP_BTPMESSAGEDTO);
		// Drops broadcasts not addressed to this app's own package; other apps cannot push messages
		// into the message center, as the manifest does not export this receiver.
		if(!DataUtils.getAppSystemContext().getPackageName().equals(intent.getPackage())){
			return;
		}
		if (!TextUtils.isEmpty(mes)) {
			// Parsing may yield null for bad JSON, which is ignored below.
			BTPMessageDTO btpMsgDTO = GsonUtil.parseMessage(mes, BTPMessageDTO.class);
			if (btpMsgDTO != null) {
				// The message center entry is added before the event is posted, so subscribers see
				// it already stored.
				BTPMessageHandler.showNotificationToMessageCenter(btpMsgDTO, 1);
				QGPMessageEvent event = new QGPMessageEvent();
				// The message Code doubles as the event flag subscribers switch on.
				event.setMessageFlag(btpMsgDTO.getCode());
				event.setMesDto(btpMsgDTO);
				CoreApi.getInstance().getEventControler().post(event);
			}
		}

	}
}

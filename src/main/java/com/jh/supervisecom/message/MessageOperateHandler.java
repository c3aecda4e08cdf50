/*
 * Turns each message of a pushed packet into a local notification whose tap broadcast carries the
 * letter's posId to SupNotificationReceiver.
 */
package com.jh.supervisecom.message;

import android.content.Intent;

import com.jh.common.app.application.AppSystem;
import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.component.getImpl.ImplerControl;
import com.jh.supervisecom.R;
import com.pelmedor.commonlib.IMessageNotify;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageOperateHandler {
	
	/**
	 * Counter passed with each notification; it advances only when a notifier implementation is
	 * found.
	 */
	private static int queue = 0;
	/**
	 * 说明：App自己处理的消息
	 */
	public void handleMessage(MessagePacket packet) {
		parseMessage(packet);
	}

	/**
	 * 说明：解析消息结构体，对每条消息发出通知
	 */
	private void parseMessage(MessagePacket packet) {
		List<JHMessage> jhMessages = packet.getMessages();
		// Each message's content must be a JSON object with string fields title, content and
		// posId. A missing field or bad JSON throws JSONException, which skips only that message
		// and lets the loop go on.
		for (JHMessage m : jhMessages) {
			String data = m.getContent();
			try  {
				JSONObject dtoJson = new JSONObject(data);
				String title= dtoJson.getString("title");
				String content= dtoJson.getString("content");
				String posId= dtoJson.getString("posId");
				showNotificationBroadcastReceiver(content,title,posId);
			}catch(JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	//通过notificationReceiver推送通知
	public static void showNotificationBroadcastReceiver(String message, String title, String posId){
		Intent notificationIntent = new Intent(SupNotificationReceiver.ACTION_NAME);
		// Limits the broadcast to this app's package; SupNotificationReceiver checks the same
		// package before acting.
		notificationIntent.setPackage(AppSystem.getInstance().getContext().getPackageName());
		notificationIntent.putExtra(SupNotificationReceiver.SUPERVISE_MESSAGEDTO, posId);
		// The notifier is looked up at run time, and when none is registered nothing is shown.
		IMessageNotify messageNotifyBroadcastReceiver = (IMessageNotify)ImplerControl.getInstance().getImpl("MessageRemind", "IMessageNotify", null);
		if(messageNotifyBroadcastReceiver != null){
			messageNotifyBroadcastReceiver.messageNotifyBroadcastReceiver("supervise_toboss_msg", message, R.drawable.icon, title, message, notificationIntent, queue++, null, 300, 2000);
		}
	}
}

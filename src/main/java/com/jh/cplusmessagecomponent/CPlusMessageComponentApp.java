package com.jh.cplusmessagecomponent;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.component.AppInit;
import com.jh.cplusmessagecomponent.message.JCMessageReceiver;
import com.jh.cplusmessagecomponent.message.NotificationJCReceiver;
import com.jh.cplusmessagecomponent.service.MessageService;
import com.jh.cplusmessagecomponentinterface.event.CloseSocketEvent;
import com.jh.eventControler.EventControler;

/**
 * Component entry point: it wires message receiving, login callbacks, the message service and the
 * notification-click broadcast.
 */
public class CPlusMessageComponentApp implements AppInit, LoginCallback {
	private Context context;
	@Override
	public void initApp(Application application, String deviceid) {
		// The Application context is kept, not an Activity, so the later logout and service calls
		// do not hold a screen alive.
		context = application;
		// Registered before the service starts, so events the service posts straight away already
		// have a receiver.
		EventControler.getDefault().register(new JCMessageReceiver());
		LoginReceiver.registerCallBack(context, this);
		startMessageService();
        initBroadcastReceiver(application);
	}

	/**
	 * 接收点击通知后的广播消息
	 *
	 * @param context
	 */
	private void initBroadcastReceiver(Context context) {
		// 注册广播
		NotificationJCReceiver notificationReceiver = new NotificationJCReceiver();
		IntentFilter notificationfilter = new IntentFilter();
		// The action string has to match what the notifications put on their broadcast, or clicks
		// never reach this receiver.
		notificationfilter.addAction("com.jh.cplusmessagecomponent.message.notificationjcreceiver");
		// Registered dynamically, so it only works while the process lives, and it is never
		// unregistered.
		context.registerReceiver(notificationReceiver, notificationfilter);
	}

	@Override
	public void login(String userId, boolean isAnon) {
		
	}

	@Override
	public void logout(String str) {
		// On logout the oa_msg socket is closed through the event bus, so no more messages come in
		// for the old user.
		CloseSocketEvent closeEvent = new CloseSocketEvent();
		closeEvent.setMsgType("oa_msg");
		closeEvent.setContext(context);
		EventControler.getDefault().post(closeEvent);
		//注销的时候取消通知栏
		JCMessageReceiver.cancelNotify(); // 取消通知
	}

	@Override
	public void loginCancel() {
		
	}
	
	public void startMessageService() {
		// startService runs the message service in the background; a second call only hands the
		// intent to the service that is already running.
		Intent intent = new Intent(context, MessageService.class);
		context.startService(intent);
	}
}

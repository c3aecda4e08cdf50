/*
 * Sets up the customer-service module at app start. initApp wires CSMessageHandler, an event
 * listener and a reminder observer, then registers a local-broadcast receiver for two login
 * actions and a web-reflection operation class. The receiver runs the user-status task only when a
 * login broadcast has a login_content of 1.
 */
package com.jh.customerservice;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.jh.common.app.application.AppSystem;
import com.jh.component.AppInit;
import com.jh.customerservice.manager.CSEventDealManager;
import com.jh.customerservice.reflect.StartChat;
import com.jh.customerservice.util.CSMessageHandler;
import com.jh.customerservice.util.ContactRemindHandler;
import com.jh.eventControler.EventControler;
import com.jh.publiccontact.util.GetUserStatusTaskUtil;
import com.jh.templateinterface.reflect.JHWebReflection;

public class CustomerServiceApp implements AppInit {
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if ("Login_save_userinfo".equalsIgnoreCase(action)
					|| "com.jh.login.broadcast".equalsIgnoreCase(action)) {
				// A missing extra defaults to 0, so only broadcasts that set login_content to
				// exactly 1 start the status fetch.
				int loginType = intent.getIntExtra("login_content", 0);
				if (loginType == 1) {
					GetUserStatusTaskUtil.getInstance().execute(null);
				}
			}
		}
	};

	@Override
	public void initApp(Application ctx, String propertyFileName) {
		CSMessageHandler.getInstance().registerHandler();
		EventControler.getDefault().register(new CSEventDealManager());
		CSMessageHandler.getInstance().addMsgObserver(
				ContactRemindHandler.getInstance());

		IntentFilter filter = new IntentFilter();
		filter.addAction("Login_save_userinfo");
		filter.addAction("com.jh.login.broadcast");
		// Registering with LocalBroadcastManager means only broadcasts sent through that
		// in-process manager reach the receiver, not system-wide ones.
		LocalBroadcastManager mLocalBroadcast = LocalBroadcastManager
				.getInstance(AppSystem.getInstance().getContext());
		mLocalBroadcast.registerReceiver(receiver, filter);
		JHWebReflection.registerOperationClass(StartChat.class);
	}

}

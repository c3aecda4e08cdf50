package com.jh.jhwebview.interfaces;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.event.WebEvent;
import com.jh.webviewinterface.interfaces.IOAMessageInfoManager;

/**
 * 收到 OA 消息广播（action 为 包名 + ACTION_SUFFIX，extra "json" 为消息内容）时交给打开的网页（setOAMessageInfo）
 */
public class OAMessageInfoManger implements IOAMessageInfoManager {
	public static final String ACTION_SUFFIX = ".OAMESSAGE";
	private static final OAMessageInfoManger instance = new OAMessageInfoManger();
	private BroadcastReceiver receiver;
	/** The application context the receiver is registered with. */
	private Context registered;

	public static OAMessageInfoManger getInstance() {
		return instance;
	}

	public synchronized void registerReceiver(Context context) {
		if (receiver != null) {
			return;
		}
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String json = intent.getStringExtra("json");
				if (json != null) {
					WebEvent event = new WebEvent();
					event.setJsToWeb("javascript:setOAMessageInfo(" + json + ")");
					EventControler.getDefault().post(event);
				}
			}
		};
		registered = context.getApplicationContext();
		registered.registerReceiver(receiver, new IntentFilter(context.getPackageName() + ACTION_SUFFIX));
	}

	public synchronized void unregisterReceiver(Context context) {
		if (receiver != null) {
			try {
				registered.unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
				// the host already dropped the application's receivers
			}
			receiver = null;
		}
	}
}

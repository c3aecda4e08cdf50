/*
 * Module start-up hook: initApp registers a receiver for the "com.jh.qgp.notify" broadcast,
 * registers a QGPEventControler with the core event controller so its handler gets message events,
 * and posts the settings-notify start-up to the main thread.
 */
package com.jh.qgp.goods;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.jh.component.AppInit;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.secondskill.manager.SettingNotifyManager;
import com.jh.qgp.goods.secondskill.recevier.NotifyAlarmReceiver;

public class QGPGoodsAPP implements AppInit{

	@SuppressLint("NewApi")
	@Override
	public void initApp(Application app, String config) {
		initRegisterBroadCast(app);
		CoreApi.getInstance().getEventControler().register(new QGPEventControler());
		// Posting to the main looper runs the start-up after initApp returns, on the main thread,
		// whatever thread calls initApp.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				SettingNotifyManager.getInstance().startUpSettingNotify(false);
			}
		});
	}
	
	private void initRegisterBroadCast(Context context){
		NotifyAlarmReceiver receiver = new NotifyAlarmReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.jh.qgp.notify");
		// Registered on the application context so the receiver is not bound to any one activity.
		context.getApplicationContext().registerReceiver(receiver, filter);
	}
	
}

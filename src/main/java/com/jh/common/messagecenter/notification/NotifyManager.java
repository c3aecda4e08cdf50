/*
 * Exposes one eagerly created NotifyManager through getManager. The manager delegates every
 * notification call to a processor chosen by init, which is JellyBeanNotification on API 16 and
 * above and MessageNotification below. Each notify and cancel call first checks that init has run,
 * and shows a toast instead of posting when it has not. The switch setters and setAllConfig use
 * the processor without that check, so they must be called only after init.
 */
package com.jh.common.messagecenter.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import com.jh.app.util.BaseToastV;

public class NotifyManager extends INotify{

	/**
	 * This stays null until init runs. validInit uses that null to detect a missing init.
	 */
	private INotify notifyProcessor;

	private static NotifyManager instanceManager;

	public static NotifyManager getManager(){
		return instanceManager;
	}
	private NotifyManager(){
	}
	
	static {
		// The static initializer creates the singleton when the class loads, so getManager never
		// returns null.
		instanceManager = new NotifyManager();
	}

	/**
	 * 设置与提醒相关开关，灯（Led）, 声音，震动
	 * 
	 * @param bool
	 */
	public void setAllConfig(boolean bool) {
		notifyProcessor.setHasLED(bool);
		notifyProcessor.setHasSound(bool);
		notifyProcessor.setHasVibrate(bool);
		// Only the processor's switches change here. The manager's own inherited switches are left
		// untouched, unlike the individual setters below, which update both.
		notifyProcessor.setSoundAndLED(bool);
	}

	/**
	 * init(初始化合适的处理对象)
	 * 
	 * @param context
	 */
	@Override
	public void init(Context context) {
		super.init(context);
		// 根据不同API版本动态加载消息提醒模块对象
		if (Build.VERSION.SDK_INT >= 16) {
			notifyProcessor = new JellyBeanNotification();
		} else {
			notifyProcessor = new MessageNotification();
		}
		notifyProcessor.init(context);
	}

	private boolean validInit() {
		return (notifyProcessor != null);
	}

	@Override
	public void displayNotifyMessage(String title, String message) {
		if (!validInit()) {
			BaseToastV.getInstance(mContext).showToastLong("没有调用初始化方法");
		} else {
			notifyProcessor.displayNotifyMessage(title, message);
		}

	}

	@Override
	public void notifyMessageToBroadcastReceiver(String tickerText, int icon,
			String contentTitle, String contentText, Intent intent,
			int requestCode, int id, RemoteViews contentView) {
		// This supplies the same 300 ms / 300 ms LED timing that the processor overloads use.
		notifyMessageToBroadcastReceiver(tickerText, icon, contentTitle, contentText, intent, requestCode, id, contentView, 300, 300);
	}

	@Override
	public void notifyMessageToService(String tickerText, int icon, String contentTitle, String contentText, Intent intent, int requestCode, int id, RemoteViews contentView) {
		if (!validInit()) {
			BaseToastV.getInstance(mContext).showToastLong("没有调用初始化方法");
		} else {
			notifyProcessor.notifyMessageToService(tickerText, icon, contentTitle, contentText, intent, requestCode, id, contentView);
		}
	}

	@Override
	public void notifyMessageToActivity(String tickerText, int icon, String contentTitle, String contentText, Intent intent, int requestCode, int id, RemoteViews contentView) {
		notifyMessageToActivity(tickerText, icon, contentTitle, contentText, intent, requestCode, id, contentView, 300, 300);
	}

	@Override
	public void notifyMessageToActivity(String tickerText, int icon, String contentTitle, String contentText, Intent intent, int requestCode, int id, RemoteViews contentView, int ledOnMS, int ledOffMS) {
		if (!validInit()) {
			BaseToastV.getInstance(mContext).showToastLong("没有调用初始化方法");
		} else {
			notifyProcessor.notifyMessageToActivity(tickerText, icon, contentTitle, contentText, intent, requestCode, id, contentView, ledOnMS, ledOffMS);
		}
	}

	@Override
	public void cancelMessage(int notifyId) {
		if (!validInit()) {
			BaseToastV.getInstance(mContext).showToastLong("没有调用初始化方法");
		} else {
			// The cancel runs on the manager's inherited implementation, not the processor's, once
			// init has been confirmed.
			super.cancelMessage(notifyId);
		}
	}
	
	@Override
	public void setHasSound(boolean hasSound) {
		super.setHasSound(hasSound);
		// This updates both the manager's inherited switch and the processor's switch. Before
		// init, notifyProcessor is null and this line throws a NullPointerException.
		notifyProcessor.setHasSound(hasSound);
	}

	@Override
	public void setHasVibrate(boolean hasVibrate) {
		super.setHasVibrate(hasVibrate);
		notifyProcessor.setHasVibrate(hasVibrate);
	}

	@Override
	public void setHasLED(boolean hasLED) {
		super.setHasLED(hasLED);
		notifyProcessor.setHasLED(hasLED);
	}
	
	@Override
	public void setSoundAndLED(boolean soundAndLED) {
		super.setSoundAndLED(soundAndLED);
		notifyProcessor.setSoundAndLED(soundAndLED);
	}

	@Override
	public void notifyMessageToBroadcastReceiver(String tickerText, int icon,
												 String contentTitle, String contentText, Intent intent,
												 int requestCode, int id, RemoteViews contentView, int ledOnMS, int ledOffMS) {
		if (!validInit()) {
			Log.i("通知栏显示loger","没有调用初始化方法~");
			BaseToastV.getInstance(mContext).showToastLong("没有调用初始化方法");
		} else {
			// Only this path also logs the missing init. The other guarded methods just show the
			// toast.
			notifyProcessor.notifyMessageToBroadcastReceiver(tickerText, icon, contentTitle, contentText, intent, requestCode, id, contentView, ledOnMS, ledOffMS);
		}
	}

}

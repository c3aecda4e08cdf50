package com.jh.common.messagecenter.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

/**
 * 通知栏消息提醒：提醒开关(声音、震动、LED)和各种跳转方式的通知
 */
public abstract class INotify {
	/**
	 * Notification id used by displayNotifyMessage.
	 */
	private static final int DISPLAY_ID = 0x7f0a0001;
	protected Context mContext;
	protected boolean hasSound = true;
	protected boolean hasVibrate = true;
	protected boolean hasLED = true;

	public void init(Context context) {
		mContext = context;
	}

	public void setHasSound(boolean hasSound) {
		this.hasSound = hasSound;
	}

	public void setHasVibrate(boolean hasVibrate) {
		this.hasVibrate = hasVibrate;
	}

	public void setHasLED(boolean hasLED) {
		this.hasLED = hasLED;
	}

	/**
	 * Turns sound and LED on or off together.
	 */
	public void setSoundAndLED(boolean soundAndLED) {
		hasSound = soundAndLED;
		hasLED = soundAndLED;
	}

	/**
	 * Shows a plain message whose tap opens the app's launch activity.
	 */
	public void displayNotifyMessage(String title, String message) {
		Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
		notifyMessageToActivity(message, mContext.getApplicationInfo().icon, title, message, intent, DISPLAY_ID,
				DISPLAY_ID, null);
	}

	/**
	 * Shows a notification with the app's icon whose tap sends intent; remind adds the default
	 * sound and vibration.
	 */
	public static void showNotification(Context context, int id, String title, String text, PendingIntent intent,
			boolean remind) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(context.getApplicationInfo().icon).setContentTitle(title).setContentText(text)
				.setTicker(text).setContentIntent(intent).setAutoCancel(true);
		if (remind) {
			builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		}
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
	}

	public void cancelMessage(int notifyId) {
		NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(notifyId);
	}

	public abstract void notifyMessageToBroadcastReceiver(String tickerText, int icon, String contentTitle,
			String contentText, Intent intent, int requestCode, int id, RemoteViews contentView);

	public abstract void notifyMessageToBroadcastReceiver(String tickerText, int icon, String contentTitle,
			String contentText, Intent intent, int requestCode, int id, RemoteViews contentView, int ledOnMS,
			int ledOffMS);

	public abstract void notifyMessageToService(String tickerText, int icon, String contentTitle,
			String contentText, Intent intent, int requestCode, int id, RemoteViews contentView);

	public abstract void notifyMessageToActivity(String tickerText, int icon, String contentTitle,
			String contentText, Intent intent, int requestCode, int id, RemoteViews contentView);

	public abstract void notifyMessageToActivity(String tickerText, int icon, String contentTitle,
			String contentText, Intent intent, int requestCode, int id, RemoteViews contentView, int ledOnMS,
			int ledOffMS);
}

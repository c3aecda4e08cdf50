/*
 * Posts status-bar notifications through NotificationCompat.Builder. Each public notify method
 * wraps the caller's Intent in a PendingIntent for a broadcast, a service or an activity, then
 * hands it to notifyBar. notifyBar posts every notification, but only the first one in a
 * five-second window gets sound, vibration and LED through setVibraLED. Later ones in that window
 * are shown silently. The window is kept in the per-instance flag mIsCanRemind, which a daemon
 * Timer shared by all instances sets back to true five seconds after each reminding notification.
 * The sound, vibration and LED switches (hasSound, hasVibrate, hasLED) and mContext are inherited,
 * so an instance needs its inherited context set before any notify call.
 */
package com.jh.common.messagecenter.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 消息提醒工具类，在API 16(JellyBean)及以上使用NotificationCompat.Builder实现
 */
public class JellyBeanNotification extends INotify {
    // 是否可以提醒（声音，震动，LED灯），提醒后5秒内的其余消息不再提醒
    private volatile boolean mIsCanRemind = true;
    /**
     * This holds the pending reset task of this instance and is replaced on each reminding
     * notification. The previous task is cancelled first, so at most one reset per instance is
     * ever queued on the shared timer.
     */
    private TimerTask mChangeCanRemindTask;
    /**
     * A single daemon Timer thread shared by all instances runs every reset task.
     */
    private static Timer mChangeCanRemindTimer = new Timer(true);


    @Override
    public void notifyMessageToBroadcastReceiver(String tickerText, int icon, String contentTitle, String contentText, Intent intent,
                                                 int requestCode, int id, RemoteViews contentView) {
        // The shorter overload uses a fixed LED timing of 300 ms on and 300 ms off.
        notifyMessageToBroadcastReceiver(tickerText, icon, contentTitle, contentText, intent, requestCode, id, contentView, 300, 300);
    }

    @Override
    public void notifyMessageToService(String tickerText, int icon, String contentTitle, String contentText, Intent intent,
                                       int requestCode, int id, RemoteViews contentView) {
        // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent and replaces it. Older
        // notifications that held the same request code and intent therefore stop working when
        // tapped. Unlike the activity path, this one has no null check on the context or the
        // intent.
        PendingIntent messagePendingIntent = PendingIntent.getService(mContext,
                requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        notifyBar(mContext, tickerText, icon, contentTitle, contentText, id, contentView, messagePendingIntent);
    }

    @Override
    public void notifyMessageToActivity(String tickerText, int icon, String contentTitle, String contentText, Intent intent,
                                        int requestCode, int id, RemoteViews contentView) {
        notifyMessageToActivity(tickerText, icon, contentTitle, contentText, intent, requestCode, id, contentView, 300, 300);
    }

    @Override
    public void notifyMessageToActivity(String tickerText, int icon, String contentTitle, String contentText, Intent intent, int requestCode, int id, RemoteViews contentView, int ledOnMS, int ledOffMS) {
        // With no context or no intent, the call returns and nothing is posted.
        if (mContext == null || intent == null)
            return;
        PackageManager packageManager=mContext.getPackageManager();
        List<ResolveInfo> apps= packageManager.queryIntentActivities(intent, 0);
        // When no activity matches the intent, nothing is posted, so a notification never points
        // at an activity that cannot be started.
        boolean resolved=(apps.size()>0)?true:false;
        if (resolved) {
            // FLAG_UPDATE_CURRENT keeps a matching existing PendingIntent and only swaps in the
            // new extras. The service and broadcast paths cancel it instead.
            PendingIntent messagePendingIntent = PendingIntent.getActivity(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notifyBar(mContext, tickerText, icon, contentTitle, contentText, id, contentView, messagePendingIntent, ledOnMS, ledOffMS);
        }
    }

    /**
     * 显示通知栏消息，提醒（震动，LED灯，以及声音）后5秒内的其余消息只显示不提醒
     */

    private void notifyBar(Context mContext, String tickerText, int icon, String contentTitle,
                           String contentText, int id, RemoteViews contentView, PendingIntent messagePendingIntent, int ledOnMS, int ledOffMS) {
        NotificationManager mNotificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
        // The builder sets high priority, removes the notification when it is tapped, marks it as
        // not ongoing, and stamps it with the current time.
        mBuilder.setContentTitle(contentTitle).setContentText(contentText).setContentIntent(messagePendingIntent).setTicker(tickerText).setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_HIGH).setAutoCancel(true).setOngoing(false).setSmallIcon(icon);
        if (contentView != null) {
            // A custom RemoteViews, when given, replaces the standard title and text layout.
            mBuilder.setContent(contentView);
        }
        Notification notify;
        // mIsCanRemind is written by the timer thread and is volatile, so the latest value is read here.
        if (mIsCanRemind) {
            Log.i("通知栏显示loger","开始发消息了~"+mIsCanRemind);
            //第一条消息直接通知所有属性，并同时设置属性为false
            mIsCanRemind = false;
            if (mChangeCanRemindTask != null)
                mChangeCanRemindTask.cancel();
            mChangeCanRemindTask = new TimerTask() {
                @Override
                public void run() {
                    mIsCanRemind = true;
                }
            };
            //设定时间间隔时间为5秒
            mChangeCanRemindTimer.schedule(mChangeCanRemindTask, 5000);
            // These builder defaults do not survive. setVibraLED resets defaults to 0 and rebuilds
            // them only from the inherited switches.
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            notify = mBuilder.build();
            setVibraLED(notify, ledOnMS, ledOffMS);
        } else {
            Log.i("通知栏显示loger","开始发消息了~"+mIsCanRemind);
            //否则只显示消息，不提醒
            notify = mBuilder.build();
        }
        // Posting with an id that is already showing replaces that notification instead of adding
        // a second one.
        mNotificationManager.notify(id, notify);
    }

    private void setVibraLED(Notification messageNotification, int ledOnMS, int ledOffMS) {
        // Clearing defaults first means only the switches that are on contribute sound, vibration
        // or lights.
        messageNotification.defaults = 0;
        if (hasSound) {
            // 设置声音
            messageNotification.defaults |= Notification.DEFAULT_SOUND;
            //使用默认音频流
            messageNotification.audioStreamType = -1;
        }
        if (hasVibrate) {
            // 设置震动
            messageNotification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        // With LED on, the default-lights bit is kept off so the custom colour and the on/off
        // timing below take effect through FLAG_SHOW_LIGHTS.
        if (hasLED) {
            // 设置LED灯
            messageNotification.defaults &= ~Notification.DEFAULT_LIGHTS;
            // 亮起的颜色
            messageNotification.ledARGB = 0x0000ff00;
            // 闪烁时间
            messageNotification.ledOnMS = ledOnMS;
            // 闪烁的间隔时间
            messageNotification.ledOffMS = ledOffMS;
            // 点亮LED等
            messageNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
    }

    private void notifyBar(Context mContext, String tickerText, int icon, String contentTitle,
                           String contentText, int id, RemoteViews contentView, PendingIntent messagePendingIntent) {
        // This overload always uses the 300 ms / 300 ms LED timing.
        notifyBar(mContext, tickerText, icon, contentTitle, contentText, id, contentView, messagePendingIntent, 300, 300);
    }

    @Override
    public void notifyMessageToBroadcastReceiver(String tickerText, int icon, String contentTitle, String contentText, Intent intent, int requestCode, int id, RemoteViews contentView, int ledOnMS, int ledOffMS) {
        Log.i("通知栏显示loger","开始发消息了~");
        // As on the service path, FLAG_CANCEL_CURRENT replaces any matching PendingIntent, and no
        // null check is made before the call.
        PendingIntent messagePendingIntent = PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        notifyBar(mContext, tickerText, icon, contentTitle, contentText, id, contentView, messagePendingIntent, ledOnMS, ledOffMS);
    }
}

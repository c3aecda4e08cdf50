/*
 * Tracks when the app last left the foreground and posts a notification once it has stayed unused
 * for at least seven days. record stores the current time in shared preferences when the app is
 * not the top task, or when forced, and then starts UnusedForLongTimeService. That service polls
 * noticeUser, which compares the stored time with the threshold and checks that the app is still
 * not on top before sending. After sending, record is called with hide true, so the stored time
 * resets and the next notice needs another full period. The preference key and threshold are
 * static fields set on the first getInstance call.
 */
package com.jh.common.messagecenter.notification.unusedforlongtime;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.RemoteViews;

import com.jh.common.messagecenter.notification.NotifyManager;
import com.pelmedor.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 长时间未使用通知
 *
 */
public class UnusedForLongTime {
	private SharedPreferences sp;
	/**
	 * Preference key for the pause time; it is assigned only in getInstance, and setPauseTime and
	 * isMorethanNoticeTime are reached only through the instance it returns.
	 */
	private static String latestPauseTime;
	// 通知期限，超过这个期限将进行通知
	private static long noticeTime;
	/**
	 * Seven days in milliseconds: 1000*60*60*24*7 = 604,800,000, which still fits in an int, so
	 * the int multiplication does not overflow before widening.
	 */
	private static final long NOTICEFR = 1000 * 60 * 60 * 24 * 7;
	/**
	 * One day in milliseconds (86,400,000), used as the timer period for polling.
	 */
	private static final long POLLINGSPACE = 1000 * 60 * 60 * 24;
	private static UnusedForLongTime unusedForLongTime;

	/**
	 * Lazily creates the single instance, so the preferences come from the first context passed
	 * and later contexts are ignored.
	 */
	public static UnusedForLongTime getInstance(Context context) {
		if (unusedForLongTime == null) {
			unusedForLongTime = new UnusedForLongTime(context);
			latestPauseTime = "latestPauseTime";
			noticeTime = getNoticeTimeSpace();
		}
		return unusedForLongTime;
	}

	/**
	 * 获取轮询间隔时间
	 * @return
	 */
	public static long getperiodt() {
		return POLLINGSPACE;
	}

	/**
	 * 用户未使用的通知期限
	 * @return
	 */
	public static long getNoticeTimeSpace() {
		return NOTICEFR;
	}

	private UnusedForLongTime(Context context) {
		sp = context.getSharedPreferences("UnusedForLongTime",
				Context.MODE_PRIVATE);
	}

	/**
	 * 记录应用在后台的时间
	 * @param pauseTime
	 */
	public void setPauseTime(long pauseTime) {
 		// commit writes synchronously, so the time is stored before record starts the service.
 		sp.edit().putLong(latestPauseTime, pauseTime).commit();
	}

	/**
	 * 用户未使用，是否超过通知期限
	 * @return
	 */
	private boolean isMorethanNoticeTime() {
		long now = System.currentTimeMillis();
		// 0 means nothing has been recorded yet, and that case never notifies. Example: a pause at
		// T checked at T+6 days gives false, while exactly T+7 days gives true because the test is
		// >=.
		long pauseTime = sp.getLong(latestPauseTime, 0);
		if (pauseTime != 0 && now - pauseTime >= noticeTime) {
			return true;
		}
		return false;
	}

	private static boolean isSelfNotOnTop(Context context){
		ActivityManager activityManger= (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is requested; a null or empty list is treated as not on top.
		List<ActivityManager.RunningTaskInfo> curtaskinfo= activityManger.getRunningTasks(1);
		if(curtaskinfo==null||curtaskinfo.size()<=0||!context.getPackageName().trim().equals(curtaskinfo.get(0).topActivity.getPackageName().trim()))
		{
			return true;
		}
		return false;
	}
	/**
	 * 通知用户
	 * @param cxt
	 */
	public void noticeUser(Context cxt) {
        // The task query runs only after the time threshold has passed, because && short-circuits.
        if (isMorethanNoticeTime()&&isSelfNotOnTop(cxt)) {
            sendNotice(cxt);
        }
	}

	/**
	 * 发送通知
	 * @param context
	 */
    private void sendNotice(Context context) {
        // 应用信息
        ApplicationInfo ai = context.getApplicationInfo();
        // 应用名
        String appName = ai.loadLabel(context.getPackageManager()).toString();
        // 通知标题
        String title = appName;
        // 通知内容
        String des = "您已经很久没有使用过" + appName + "了,快来看看新内容吧!";

        RemoteViews content = new RemoteViews(context.getPackageName(), R.layout.notify);
        // 这里使用应用的Logo，大家也可以根据需求设置成不同的图片。
        Drawable ic = ai.loadIcon(context.getPackageManager());
        // The icon is set only when the launcher icon is a BitmapDrawable; otherwise the layout
        // keeps its own image.
        if (ic != null && ic instanceof BitmapDrawable) {
            content.setImageViewBitmap(R.id.src, ((BitmapDrawable) ic).getBitmap());
        }
        content.setTextViewText(R.id.name, title);
        content.setTextViewText(R.id.des, des);
        // 显示通知的时间，这里使用的是系统的时间，大家可以根据自己的需求换成自己的时间显示。
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        content.setTextViewText(R.id.time, sdf.format(new Date()));
        Intent launcherIntent = getIntent( context);
		// A fixed id 1234321 is passed together with the custom view and the launch intent.
		NotifyManager.getManager().notifyMessageToActivity(des,context.getApplicationInfo().icon,appName,des,
				launcherIntent,Notification.DEFAULT_SOUND,1234321,content);
		// hide true forces record to store the current time, which restarts the seven-day
		// countdown so the daily poll does not notify again at once.
		UnusedForLongTime.record(context,true);
        Log.i("UnusedForLongTime","通知用户 更新时间");
    }

	/**
	 * 获取所在应用主活动页面的intent
	 * @param context
	 * @return
	 */
	private Intent getIntent(Context context) {
		Intent mIntent ;
		ActivityManager mActivityManger= (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		final PackageManager pm = context.getPackageManager();
		Intent entryintent=pm.getLaunchIntentForPackage(context.getPackageName().trim());

		// Scans up to 20 tasks; if any task's top activity is from this package, it returns a
		// MAIN/LAUNCHER intent with bring-to-front flags so the existing task is resumed.
		List<ActivityManager.RunningTaskInfo> curtaskinfos=mActivityManger.getRunningTasks(20);
		for(int i = 0 ; i < curtaskinfos.size() ;i ++){
			if(context.getPackageName().trim().equals(curtaskinfos.get(i).topActivity.getPackageName().trim())){
				mIntent  =  new Intent();//直接唤醒
				mIntent.setAction(Intent.ACTION_MAIN);
				mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				if(entryintent!=null){
					ComponentName cn = entryintent.getComponent(); // 依应用名称唤醒activity
					if (cn != null) {
						mIntent.setComponent(cn);
					}
				}
				mIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
						| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				return mIntent ;
			}
		}
		// Falls back to the plain launch intent, which is null when the package has no launcher
		// activity.
		mIntent=entryintent;
		return mIntent ;
	}

	/**
	 * With hide false, the time is stored only while the app is not on top; with hide true, it is
	 * always stored. Each store also calls startService, which on a running service delivers
	 * another start command rather than creating a second instance.
	 */
	public static void record(Context context ,boolean hide){
		if(UnusedForLongTime.isSelfNotOnTop(context)||hide){
			Log.d("jpc","需要记录时间");
			long time = System.currentTimeMillis();
			UnusedForLongTime.getInstance(context).setPauseTime(time);
			Intent startIntent = new Intent(context,
					UnusedForLongTimeService.class);
			context.startService(startIntent);

		}
	}
}

package com.jh.common.about.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.messagecenter.notification.INotify;

/**
 * 意见反馈页面；收到反馈回复时发出打开本页面的通知
 */
public class FeedBackActivityNew extends BaseCollectActivity {
	/**
	 * Whether a feedback reply notification plays the default sound and vibration; the settings
	 * screens keep it in step with the stored switch.
	 */
	public static boolean soundAndLED = true;
	private static final int FEEDBACK_NOTIFY_ID = 1006;

	/** Opens this page from the given screen. */
	public static void startFeedBackActivity(Activity activity) {
		activity.startActivity(new Intent(activity, FeedBackActivityNew.class));
	}

	/**
	 * @param feedbackId the replied feedback's id, passed to this page as the "feedbackId" extra
	 * @param subDate when the reply was made
	 */
	public static void sendNotifcation(Context context, String feedbackId, String subDate) {
		Intent intent = new Intent(context, FeedBackActivityNew.class);
		intent.putExtra("feedbackId", feedbackId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		String text = "您的意见反馈有了新的回复" + (subDate == null ? "" : " " + subDate);
		INotify.showNotification(context, FEEDBACK_NOTIFY_ID, title, text,
				PendingIntent.getActivity(context, FEEDBACK_NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT),
				soundAndLED);
	}
}

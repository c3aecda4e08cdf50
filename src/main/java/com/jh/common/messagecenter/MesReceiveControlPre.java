package com.jh.common.messagecenter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * 消息接收设置：反馈消息开关和通知时段("HH:mm-HH:mm")
 */
public class MesReceiveControlPre {
	private static final String FEEDBACK = "feedback_enable";
	private static final String NOTIFICATION_TIME = "notification_time";
	private static final String DEFAULT_TIME = "09:00-22:00";
	private static MesReceiveControlPre instance;
	private SharedPreferences sp;

	private MesReceiveControlPre(Context context) {
		sp = context.getApplicationContext().getSharedPreferences("MesReceiveControl", Context.MODE_PRIVATE);
	}

	public static synchronized MesReceiveControlPre getInstance(Context context) {
		if (instance == null) {
			instance = new MesReceiveControlPre(context);
		}
		return instance;
	}

	public boolean isFeedbackMessageEnable() {
		return sp.getBoolean(FEEDBACK, true);
	}

	public void setFeedbackMessageEnable(boolean enable) {
		sp.edit().putBoolean(FEEDBACK, enable).commit();
	}

	/** Switch of the pushed messages, kept beside the feedback switch. */
	public void setPushMessageEnable(boolean enable) {
		sp.edit().putBoolean("push_enable", enable).commit();
	}

	public String getNotificationTime() {
		return sp.getString(NOTIFICATION_TIME, DEFAULT_TIME);
	}

	public void setNotificationTime(String time) {
		sp.edit().putString(NOTIFICATION_TIME, time).commit();
	}

	/**
	 * Whether the current local time falls in the notification period; a period whose end is
	 * before its start runs past midnight. An unreadable period allows any time.
	 */
	public boolean isInNotificationTime() {
		try {
			String[] period = getNotificationTime().split("-");
			int start = minutes(period[0]);
			int end = minutes(period[1]);
			Calendar c = Calendar.getInstance();
			int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
			return start <= end ? now >= start && now <= end : now >= start || now <= end;
		} catch (RuntimeException e) {
			return true;
		}
	}

	private static int minutes(String time) {
		String[] hm = time.trim().split(":");
		return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
	}
}

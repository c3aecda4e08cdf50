/*
 * A compound LinearLayout for notification settings. It restores five on/off flags from the
 * "notifiOnOff" preferences into ToggleButtons and flips, commits and redraws a flag whenever its
 * row is clicked. It also shows the daily notification window from MesReceiveControlPre. If that
 * window is missing or malformed, it writes back and shows 09:00-22:00. Which rows are visible
 * depends on whether the news and contact components are present. The feedback flag is mirrored
 * into FeedBackActivityNew.soundAndLED.
 */
package com.jh.settingcomponent.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.BrateBex.ContactReflection;
import com.jh.common.about.activity.FeedBackActivityNew;
import com.jh.common.bean.ContextDTO;
import com.jh.common.messagecenter.MesReceiveControlPre;
import com.jh.component.Components;
import com.jh.newsinterface.constants.NewsConstants;
import com.pelmedor.commonlib.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 设置消息提醒view
 * 
 */
public class SettingNotificationView extends LinearLayout implements
		View.OnClickListener {
	private View layout;
	private TextView pushMessageTime;
	/**
	 * Flags default to true until initSwitchState reads the saved values.
	 */
	private boolean pushEnable = true;
	private boolean contactEnable = true;
	private boolean feedbackEnable = true;
	private boolean commentbackEnable = true;
	private boolean newsdialogEnable = true;
	private SharedPreferences sp;
	/**
	 * One editor is shared by all toggles; each change is committed at once.
	 */
	private SharedPreferences.Editor editor;
	private Context mContext = null;

	public SettingNotificationView(Context context) {
		super(context);
		// Every constructor runs the same inflate, bind and restore sequence.
		init();
	}

	public SettingNotificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SettingNotificationView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mContext = getContext();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		layout = inflater
				.inflate(R.layout.setting_notification_view, this, true);
		layout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		initView();
		initSwitchState();
	}

	private void initSwitchState() {
		sp = getContext().getSharedPreferences("notifiOnOff",
				Context.MODE_PRIVATE);
		editor = sp.edit();
		pushEnable = sp.getBoolean("pushKey", true);// 推送switch
		// The key includes the current user id, so each account keeps its own contact flag; user
		// "u1" uses "contactKeyu1".
		contactEnable = sp.getBoolean("contactKey"+ContextDTO.getCurrentUserId(),
				true);// 联系人switch
		feedbackEnable = sp.getBoolean("feedbackKey", true);// 反馈声音提醒switch
		commentbackEnable = sp.getBoolean("commentbackKey", true);// 评论switch
		newsdialogEnable = sp.getBoolean("newsdialogKey", true);// 头条浮窗switch
		setSwitch(R.id.push_message, pushEnable);
		setSwitch(R.id.disclose_message, contactEnable);
		setSwitch(R.id.feedback_message, feedbackEnable);
		setSwitch(R.id.commentback_message, commentbackEnable);
		setSwitch(R.id.newsdialog_message, newsdialogEnable);

		setDefaultState();
	}

	/**
	 * 按保存的开关状态设置反馈提醒
	 */
	private void setDefaultState() {
		// Copies the saved feedback flag into a static field so feedback alerts follow it before
		// any toggle is clicked.
		FeedBackActivityNew.soundAndLED = feedbackEnable;
	}

	private void initView() {
		pushMessageTime = (TextView) layout.findViewById(R.id.tv_notification_time);
		String notificaionTime = MesReceiveControlPre.getInstance(mContext)
				.getNotificationTime();
		// The stored window is accepted only as two "HH:mm" parts joined by '-', as in
		// "08:30-21:00". Anything else is replaced by the default, both on screen and in storage.
		// The parse only needs a leading time, so trailing characters after a valid time still
		// pass.
		if (!TextUtils.isEmpty(notificaionTime)) {
			try {
				String[] times = notificaionTime.split("-");
				if (times.length == 2) {
					SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
					formatter.parse(times[0]);
					formatter.parse(times[1]);
					pushMessageTime.setText(notificaionTime);
				} else {
					pushMessageTime.setText("09:00-22:00");
					MesReceiveControlPre.getInstance(mContext)
							.setNotificationTime("09:00-22:00");
				}

			} catch (ParseException e) {
				e.printStackTrace();
				pushMessageTime.setText("09:00-22:00");
				MesReceiveControlPre.getInstance(mContext).setNotificationTime(
						"09:00-22:00");
			}
		} else {
			pushMessageTime.setText("09:00-22:00");
			MesReceiveControlPre.getInstance(mContext).setNotificationTime(
					"09:00-22:00");
		}

		layout.findViewById(R.id.notification_time).setOnClickListener(this);
		// With the news component present, the push and news-popup rows are shown and clickable,
		// while the comment row is hidden. Without it, all three are hidden.
		if (Components.hasComponent(NewsConstants.NEWS_COMPONENT_NAME)) {
			layout.findViewById(R.id.push_message_enable).setVisibility(
					View.VISIBLE);
			layout.findViewById(R.id.push_message_enable).setOnClickListener(
					this);
			layout.findViewById(R.id.commentback_message_enable)
					.setVisibility(View.GONE);
			layout.findViewById(R.id.commentback_message_enable)
					.setOnClickListener(this);
			layout.findViewById(R.id.newsdialog_message_enable).setVisibility(
					View.VISIBLE);
			layout.findViewById(R.id.newsdialog_message_enable)
					.setOnClickListener(this);
		} else {
			layout.findViewById(R.id.push_message_enable).setVisibility(
					View.GONE);
			layout.findViewById(R.id.commentback_message_enable).setVisibility(
					View.GONE);
			layout.findViewById(R.id.newsdialog_message_enable).setVisibility(
					View.GONE);
		}
		// 联系人组件
		if (ContactReflection.hasContact()) {
			layout.findViewById(R.id.disclose_message_enable).setVisibility(
					View.GONE);
			layout.findViewById(R.id.disclose_message_enable)
					.setOnClickListener(this);
		} else {
			layout.findViewById(R.id.disclose_message_enable).setVisibility(
					View.GONE);
		}
		// The feedback row is always clickable, regardless of which components are present.
		layout.findViewById(R.id.feedback_message_enable).setOnClickListener(
				this);
	}

	@Override
	public void onClick(View v) {
		// Uses an if/else chain rather than a switch on the id.
		int i = v.getId();
		if (i == R.id.notification_time) {
			showDialog();

		} else if (i == R.id.push_message_enable) {
			// Each branch follows the same order: flip the field, commit it under its key, then
			// redraw the matching ToggleButton.
			pushEnable = !pushEnable;
			editor.putBoolean("pushKey", pushEnable);
			editor.commit();
			setSwitch(R.id.push_message, pushEnable);

		} else if (i == R.id.disclose_message_enable) {
			contactEnable = !contactEnable;
			editor.putBoolean("contactKey"+ContextDTO.getCurrentUserId(), contactEnable);
			editor.commit();
			// The contact flag is also passed to the contact component for the current user.
			ContactReflection.setContactNotification(ContextDTO.getCurrentUserId(), contactEnable);
			setSwitch(R.id.disclose_message, contactEnable);

		} else if (i == R.id.feedback_message_enable) {
			feedbackEnable = !feedbackEnable;
			editor.putBoolean("feedbackKey", feedbackEnable);
			editor.commit();

			// Keeps the static field in sync so the change takes effect without reloading the
			// preferences.
			FeedBackActivityNew.soundAndLED = feedbackEnable;
			setSwitch(R.id.feedback_message, feedbackEnable);

		} else if (i == R.id.commentback_message_enable) {
			commentbackEnable = !commentbackEnable;
			editor.putBoolean("commentbackKey", commentbackEnable);
			editor.commit();
			setSwitch(R.id.commentback_message, commentbackEnable);

		} else if (i == R.id.newsdialog_message_enable) {
			newsdialogEnable = !newsdialogEnable;
			editor.putBoolean("newsdialogKey", newsdialogEnable);
			editor.commit();
			setSwitch(R.id.newsdialog_message, newsdialogEnable);
		}
	}

	private Calendar startCalendar = null;
	private Calendar endCalendar = null;

	/**
	 * Loads the stored window into startCalendar and endCalendar. A parsed "HH:mm" gives a date
	 * with only hour and minute set, and missing or malformed values fall back to 09:00 and 22:00.
	 */
	public void showDialog() {
		startCalendar = Calendar.getInstance();
		endCalendar = Calendar.getInstance();
		String notificaionTime = MesReceiveControlPre.getInstance(mContext)
				.getNotificationTime();
		if (!TextUtils.isEmpty(notificaionTime)) {
			try {
				String[] times = notificaionTime.split("-");
				SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
				if (times.length == 2) {
					Date startDate = formatter.parse(times[0]);
					Date endDate = formatter.parse(times[1]);
					startCalendar.setTime(startDate);
					endCalendar.setTime(endDate);
				} else {
					setDefaultCalender();
				}
			} catch (ParseException e) {
				e.printStackTrace();
				setDefaultCalender();
			}
		} else {
			setDefaultCalender();
		}
	}

	private void setDefaultCalender() {
		// Calendar.set takes year, month, day, hour and minute; the date parts are set to 0 and
		// only the times 09:00 and 22:00 are given.
		startCalendar.set(0, 0, 0, 9, 0);
		endCalendar.set(0, 0, 0, 22, 0);
	}

	/**
	 * Sets the ToggleButton with this id to match the flag.
	 */
	private void setSwitch(int res, boolean enable) {
		if(enable) {
			setSwitchOn(res);
		} else {
			setSwitchOff(res);
		}
	}
	
	/** 开关打开 */
	private void setSwitchOn(int res) {
		((ToggleButton)layout.findViewById(res)).setChecked(true);
	}

	/** 开关关闭 */
	private void setSwitchOff(int res) {
		((ToggleButton)layout.findViewById(res)).setChecked(false);
	}
}

/*
 * Lets the user toggle several message-notification switches and shows the allowed notification
 * time window. Each switch is a boolean kept in the notifiOnOff preferences; initSwitchState reads
 * it once, and onClick flips it, commits it and redraws it. The time window is an "HH:mm-HH:mm"
 * string held by MesReceiveControlPre, replaced with 09:00-22:00 when it is missing or does not
 * parse. mContext is set before initView reads that window, and the editor that onClick writes
 * through is created in initSwitchState.
 */
package com.jh.settingcomponent.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.BrateBex.ContactReflection;
import com.jh.common.about.activity.FeedBackActivityNew;
import com.jh.common.bean.ContextDTO;
import com.jh.common.messagecenter.MesReceiveControlPre;
import com.jh.component.Components;
import com.jh.newsinterface.constants.NewsConstants;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.pelmedor.commonlib.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SettingNotificationActivity extends SettingBaseActivity implements View.OnClickListener{
	/**
	 * sp and editor are assigned in initSwitchState, and every toggle in onClick writes through
	 * this same editor.
	 */
	private SharedPreferences sp;
    private SharedPreferences.Editor editor;
	/**
	 * Each flag starts true, matching the default used when its preference key is absent.
	 */
	private boolean pushEnable = true;
	private boolean contactEnable = true;
	private boolean feedbackEnable = true;		
	private boolean commentbackEnable = true;
	private boolean newsdialogEnable = true;
	private JHTopTitle jhTopTitle;
	private TextView pushMessageTime;
	/**
	 * Filled by showDialog with the start and end of the time window.
	 */
	private Calendar startCalendar,endCalendar;
	private Context mContext = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_notification);
		mContext = this.getApplicationContext();
		initView();
		initSwitchState();
	}

	private void initSwitchState() {
		sp = getSharedPreferences("notifiOnOff", Context.MODE_PRIVATE);
        editor = sp.edit();
		pushEnable = sp.getBoolean("pushKey", true);
		// The contact switch is stored per user: a user id of 42 gives the key contactKey42, so
		// another user reads a separate value, which defaults to on.
		contactEnable = sp.getBoolean("contactKey"+ContextDTO.getCurrentUserId(), true);
		feedbackEnable = sp.getBoolean("feedbackKey", true);
		commentbackEnable = sp.getBoolean("commentbackKey", true);
		newsdialogEnable = sp.getBoolean("newsdialogKey", true);
		
		setSwitch(R.id.push_message, pushEnable);
		setSwitch(R.id.disclose_message, contactEnable);
		setSwitch(R.id.feedback_message, feedbackEnable);
		setSwitch(R.id.commentback_message, commentbackEnable);
		setSwitch(R.id.newsdialog_message, newsdialogEnable);
		setDefaultState();
	}
	
	private void setDefaultState(){
		// Copies the stored feedback flag into the static field shared with FeedBackActivityNew,
		// so the two agree from the start.
		FeedBackActivityNew.soundAndLED = feedbackEnable;
	}
	
	private void initView(){
		jhTopTitle = (JHTopTitle)findViewById(R.id.jhtoptitle_lereturn);
		IWidget rightBt=jhTopTitle.getWidget(1);
		rightBt.setVisible(0);
		rightBt.setOnDefaultClickListener(0);
		jhTopTitle.setText(0, "其他提醒设置");
		
		pushMessageTime = (TextView)findViewById(R.id.tv_notification_time);
		String timeText = MesReceiveControlPre.getInstance(mContext).getNotificationTime();
		// The stored window must split on '-' into exactly two parts that each parse as HH:mm, so
		// 08:30-21:00 is shown as is. One part, three parts or a ParseException leaves sucess
		// false, and the default 09:00-22:00 is then both shown and written back.
		if (!TextUtils.isEmpty(timeText)) {
			boolean sucess = false;
			try {
				String[] times = timeText.split("-");
				if (times.length == 2) {
					SimpleDateFormat formater = new SimpleDateFormat("HH:mm");
					formater.parse(times[0]);
					formater.parse(times[1]);
					sucess = true;
					pushMessageTime.setText(timeText);
				} else {
					sucess = false;
				}
			} catch (ParseException e1) {
				e1.printStackTrace();
				sucess = false;
			}
			if (!sucess) {
				pushMessageTime.setText("09:00-22:00");
				MesReceiveControlPre.getInstance(mContext).setNotificationTime("09:00-22:00");
			}
		} else {
			pushMessageTime.setText("09:00-22:00");
			MesReceiveControlPre.getInstance(mContext).setNotificationTime("09:00-22:00");
		}
		
		findViewById(R.id.notification_time).setOnClickListener(this);
		
		// Push and news-dialog rows appear only when the news component exists. The comment-back
		// row is hidden in both branches and takes a listener only in this one.
		if(Components.hasComponent(NewsConstants.NEWS_COMPONENT_NAME)){
			findViewById(R.id.push_message_enable).setVisibility(View.VISIBLE);
			findViewById(R.id.push_message_enable).setOnClickListener(this);
			findViewById(R.id.commentback_message_enable).setVisibility(View.GONE);
			findViewById(R.id.commentback_message_enable).setOnClickListener(this);
			findViewById(R.id.newsdialog_message_enable).setVisibility(View.VISIBLE);
			findViewById(R.id.newsdialog_message_enable).setOnClickListener(this);
		}else{
			findViewById(R.id.push_message_enable).setVisibility(View.GONE);
			findViewById(R.id.commentback_message_enable).setVisibility(View.GONE);
			findViewById(R.id.newsdialog_message_enable).setVisibility(View.GONE);
		}
		
		// The contact row is hidden in either branch; it takes a listener only when contacts are
		// present.
		if(ContactReflection.hasContact()){
			findViewById(R.id.disclose_message_enable).setVisibility(View.GONE);
			findViewById(R.id.disclose_message_enable).setOnClickListener(this);
		}else{
			findViewById(R.id.disclose_message_enable).setVisibility(View.GONE);
		}
		
		// Among the switch rows, the feedback row is the only one always given this listener.
		findViewById(R.id.feedback_message_enable).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.notification_time) {
			showDialog();
		} else if (id == R.id.push_message_enable) {
			// Each branch flips its flag, commits it synchronously so the value is saved before
			// the view changes, then redraws the switch.
			pushEnable = pushEnable ? false : true;
			editor.putBoolean("pushKey", pushEnable);
			editor.commit();
			setSwitch(R.id.push_message, pushEnable);
		} else if (id == R.id.disclose_message_enable) {
			contactEnable = contactEnable ? false : true;
			editor.putBoolean("contactKey"+ContextDTO.getCurrentUserId(), contactEnable);
			editor.commit();
			// Besides the preference, the new contact state is passed to ContactReflection for the
			// current user.
			ContactReflection.setContactNotification(ContextDTO.getCurrentUserId(), contactEnable);
			setSwitch(R.id.disclose_message, contactEnable);
		} else if (id == R.id.feedback_message_enable) {
			// The chained assignment flips the flag and writes the same value into the static
			// FeedBackActivityNew.soundAndLED in one step.
			feedbackEnable = FeedBackActivityNew.soundAndLED = feedbackEnable ? false : true;
			editor.putBoolean("feedbackKey", feedbackEnable);
			editor.commit();
			setSwitch(R.id.feedback_message, feedbackEnable);
		} else if (id == R.id.commentback_message_enable) {
			commentbackEnable = commentbackEnable ? false : true;
			editor.putBoolean("commentbackKey", commentbackEnable);
			editor.commit();
			setSwitch(R.id.commentback_message, commentbackEnable);
		} else if (id == R.id.newsdialog_message_enable) {
			newsdialogEnable = newsdialogEnable ? false : true;
			editor.putBoolean("newsdialogKey", newsdialogEnable);
			editor.commit();
			setSwitch(R.id.newsdialog_message, newsdialogEnable);
		}
	}
	
	public void showDialog() {
		// Both calendars start at the current time and are then overwritten from the stored
		// window. A SimpleDateFormat with only HH:mm yields a date on 1 January 1970 in the
		// default time zone, and setTime carries that date along with the hours and minutes.
		startCalendar = Calendar.getInstance();
		endCalendar = Calendar.getInstance();
		String timeText = MesReceiveControlPre.getInstance(mContext).getNotificationTime();
		if (!TextUtils.isEmpty(timeText)) {
			try {
				String[] times = timeText.split("-");
				SimpleDateFormat formater = new SimpleDateFormat("HH:mm");
				Date startDate,endDate;
				// Anything other than two parts, or a part that fails to parse, falls back to
				// 09:00 and 22:00.
				if (times.length == 2) {
					startDate = formater.parse(times[0]);
					endDate = formater.parse(times[1]);
					startCalendar.setTime(startDate);
					endCalendar.setTime(endDate);
				} else {
					setDefaultCalender();
				}
			} catch (ParseException e1) {
				e1.printStackTrace();
				setDefaultCalender();
			}
		} else {
			setDefaultCalender();
		}
	}
	
	/**
	 * Called only from showDialog after both calendars exist. set(year, month, date, hour, minute)
	 * puts 0 in year, month and day and sets hour 9 or 22 with minute 0, keeping the seconds from
	 * the current time.
	 */
	private void setDefaultCalender() {
		startCalendar.set(0, 0, 0, 9, 0);
		endCalendar.set(0, 0, 0, 22, 0);
	}
	
	/**
	 * Chooses the on or off drawing for the switch image with the given id.
	 */
	private void setSwitch(int id,boolean isEnable){
		if(isEnable)
			setSwitchOn(id);
		else
			setSwitchOff(id);
	}
	
	private void setSwitchOn(int id){
		// The image must sit in a ViewGroup whose child at index 1 is a TextView, which receives
		// the on label; otherwise the casts throw.
		ImageView setttingsImageView = (ImageView)findViewById(id);
		setttingsImageView.setImageResource(R.drawable.auto_read_on);
		((TextView) ((ViewGroup) setttingsImageView.getParent()).getChildAt(1)).setText(R.string.message_toggle_on); // its word tells the state
	}
	
	private void setSwitchOff(int id){
		// Mirror of setSwitchOn with the off image and off label, under the same layout
		// requirement.
		ImageView setttingsImageView = (ImageView)findViewById(id);
		setttingsImageView.setImageResource(R.drawable.auto_read_off);
		((TextView) ((ViewGroup) setttingsImageView.getParent()).getChildAt(1)).setText(R.string.message_toggle_off);
	}
}

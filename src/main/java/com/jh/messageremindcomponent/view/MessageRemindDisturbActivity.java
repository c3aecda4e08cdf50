package com.jh.messageremindcomponent.view;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.jh.common.collect.BaseCollectActivity;
import com.jh.jhstyle.view.JHTitleBar;
import com.jh.messageremindcomponent.utils.MessageRemindNotifyManager;
import com.pelmedor.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 免打扰设置：标题栏（返回）下的开关以及开始、结束时间（保存为 "开始毫秒|结束毫秒"，只用其中的时和分）。
 * 打开开关时如还没有时间，先保存 22:00 到 08:00。
 */
public class MessageRemindDisturbActivity extends BaseCollectActivity implements View.OnClickListener {
	private MessageRemindNotifyManager manager = MessageRemindNotifyManager.getInstance();
	private TextView startView;
	private TextView endView;
	private long start;
	private long end;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("免打扰");
		String time = manager.getDisturbTime();
		if (TextUtils.isEmpty(time)) {
			start = timeOfDay(22, 0);
			end = timeOfDay(8, 0);
		} else {
			String[] times = time.split("\\|");
			start = Long.parseLong(times[0]);
			end = Long.parseLong(times[1]);
		}
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		JHTitleBar titleBar = JHTitleBar.closing(this, getString(R.string.message_disturb_title));
		layout.addView(titleBar);
		ToggleButton toggle = new ToggleButton(this);
		toggle.setTextOn(getString(R.string.message_disturb_on));
		toggle.setTextOff(getString(R.string.message_disturb_off));
		toggle.setChecked(manager.getDisturbStatus());
		toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				save();
				manager.setDisturbStatus(isChecked);
			}
		});
		startView = new TextView(this);
		endView = new TextView(this);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		startView.setPadding(padding, padding, padding, padding);
		endView.setPadding(padding, padding, padding, padding);
		startView.setOnClickListener(this);
		endView.setOnClickListener(this);
		layout.addView(toggle);
		layout.addView(startView);
		layout.addView(endView);
		setContentView(layout);
		showTimes();
	}

	private static long timeOfDay(int hour, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		return calendar.getTimeInMillis();
	}

	private void showTimes() {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		startView.setText("开始时间  " + format.format(new Date(start)));
		endView.setText("结束时间  " + format.format(new Date(end)));
	}

	private void save() {
		manager.setDisturbTime(start + "|" + end);
		showTimes();
	}

	@Override
	public void onClick(final View v) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(v == startView ? start : end);
		new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				if (v == startView) {
					start = timeOfDay(hourOfDay, minute);
				} else {
					end = timeOfDay(hourOfDay, minute);
				}
				save();
			}
		}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
	}
}

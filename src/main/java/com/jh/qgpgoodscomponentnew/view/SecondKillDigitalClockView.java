/*
 * Shows a countdown as zero-padded hours, minutes and seconds in three TextViews taken from an
 * inflated layout. The boolean constructor can choose the list layout; the other constructors use
 * the default one.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

public class SecondKillDigitalClockView extends RelativeLayout {
	
	private View currentView;
	private Context mContext;
	/**
	 * This must be set before initView runs, which is why the boolean constructor assigns it
	 * first.
	 */
	private boolean isSecondKillList;
	/** 秒杀时、分、秒文本*/
	private TextView secondKillHourTV, secondKillMinuteTV, secondKillSecondTV;

	public SecondKillDigitalClockView(Context context) {
		super(context);
		mContext = context;
		initView();
	}
	
	public SecondKillDigitalClockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}
	
	public SecondKillDigitalClockView(Context context, boolean isSecondkilllist) {
		super(context);
		mContext = context;
		isSecondKillList = isSecondkilllist;
		initView();
	}

	private void initView() {
		if (isSecondKillList) {
			currentView = LayoutInflater.from(mContext).inflate(R.layout.qgp_goods_secondkill_list_timeview, this, true);
		} else {
			currentView = LayoutInflater.from(mContext).inflate(R.layout.qgp_goods_secondkill_timeview, this, true);
		}
		secondKillHourTV = (TextView) currentView.findViewById(R.id.second_time_hour);
		secondKillMinuteTV = (TextView) currentView.findViewById(R.id.second_time_minute);
		secondKillSecondTV = (TextView) currentView.findViewById(R.id.second_time_second);
	}
	
	public void setTime(long time) {
		String mSecond, mHour, mMinute, hour, minute, second;
		long mFormat = 24 * 60 * 60;
		// 秒
		long mHourTemp = time % mFormat;
		mHour = String.valueOf((mHourTemp) / (60 * 60));
		mMinute = String.valueOf((mHourTemp % (60 * 60)) / 60);
		mSecond = String.valueOf(((mHourTemp % (60 * 60)) % 60) % 60);
		hour = timeStrFormat(mHour);
		minute = timeStrFormat(mMinute);
		second = timeStrFormat(mSecond);
		secondKillHourTV.setText(hour);
		secondKillMinuteTV.setText(minute);
		secondKillSecondTV.setText(second);
	}
	
	/**
	 * 秒杀时间显示格式
	 */
	private static String timeStrFormat(String timeStr){
		// Only one-character strings get a leading zero, so "7" becomes "07" while longer strings
		// pass through unchanged.
		switch(timeStr.length()){
			case 1:
				timeStr = "0" + timeStr;
			break;
		}
		return timeStr;
	}

}

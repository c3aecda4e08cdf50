package com.jh.business.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.patrol.fragment.PatrolBaseFragment;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.util.OnMultiClickListener;
import com.pelmedor.commonlib.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年度检查记录 头部：门店名、年份（点击选年份）与该年的检查次数
 */
public class PatrolYearRecordsHeadFragment extends PatrolBaseFragment {

	private TextView records_store_name; // 门店的名字
	private TextView record_realy_times; // 已查的次数数量
	private TextView records_check_year; // 选择年份的地方
	private Context mContext;

	public PatrolYearRecordsHeadFragment() {
	}

	public PatrolYearRecordsHeadFragment(Context context) {
		mContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_patrol_self_yearrecords_head, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		records_store_name = (TextView) view.findViewById(R.id.records_store_name);
		record_realy_times = (TextView) view.findViewById(R.id.record_realy_times);
		records_check_year = (TextView) view.findViewById(R.id.records_check_year);
		records_check_year.setText(Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR) + "");
		records_check_year.setOnClickListener(new OnMultiClickListener() {
			@Override
			public void onMultiClick(View v) {
				// The parent year-records fragment opens the year picker on status 0.
				EventHandler.notifyEvent(EventHandler.Event.onShowChoiceData, 0, PatrolYearRecordsHeadFragment.this);
			}
		});
	}

	/** 设置当前的年份 */
	public void setYearDate(String yearDate) {
		records_check_year.setText(yearDate);
	}

	/** 设置门店名 */
	public void setStoreName(String storeName) {
		records_store_name.setText(storeName);
	}

	/** 设置年份以及该年已查的次数 */
	public void setYearCheclDate(String yearDateStr, String realyTimes) {
		records_check_year.setText(yearDateStr);
		record_realy_times.setText(realyTimes);
	}
}

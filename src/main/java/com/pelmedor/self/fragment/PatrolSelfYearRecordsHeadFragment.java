/*
 * Shows the header above the yearly records list: the store name, the planned and completed check
 * counts, and the selected year. The parent list fragment fills it through the public setters, and
 * these work only after onViewCreated has bound the TextViews. Tapping the year posts the
 * onShowYearChoiceData event with status 0, and the records fragment answers it by opening a year
 * picker.
 */
package com.pelmedor.self.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.signature.view.OnMultiClickListener;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.net.EventHandler;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年度自查记录 头部 类
 * 
 */
public class PatrolSelfYearRecordsHeadFragment extends PatrolBaseFragment {

	private TextView records_store_name; // 门店的名字
	private TextView record_plan_times; // 应查的次数数量
	private TextView record_realy_times; // 已查的次数数量
	private TextView records_check_year; // 选择年份的地方，变化的地方
	private Context mContext;

	/**
	 * The empty constructor lets the system recreate this fragment on restore.
	 */
	public PatrolSelfYearRecordsHeadFragment() {
	}

	/**
	 * Only stores the context; when the system recreates this fragment through the empty
	 * constructor, mContext stays null.
	 */
	public PatrolSelfYearRecordsHeadFragment(Context context) {
		mContext = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the layout root's own layout parameters are not resolved
		// against the container.
		View view = inflater.inflate(R.layout.fragment_patrol_self_yearrecords_head, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	private void initView(View view) {
		records_store_name = (TextView) view.findViewById(R.id.records_store_name);
		record_plan_times = (TextView) view.findViewById(R.id.record_plan_times);
		record_realy_times = (TextView) view.findViewById(R.id.record_realy_times);
		records_check_year = (TextView) view.findViewById(R.id.records_check_year);
		initlistener();
	}

	/** 设置当前的年份 */
	public void setYearDate(String yearDate) {
		records_check_year.setText(yearDate);
	}

	/** 设置门店名 */
	public void setStoreName(String storeName) {
		records_store_name.setText(storeName);
	}

	/** 设置年份以及已查与应查的数量 */
	public void setYearCheclDate(String yearDateStr, String planTimes, String realyTimes) {
		// Overwrites the year text as well as the counts, so callers pass the year along with
		// them.
		records_check_year.setText(yearDateStr);
		record_plan_times.setText(planTimes + "");
		record_realy_times.setText(realyTimes + "");
	}

	private void initlistener() {
		// The year shows the current calendar year until the parent sets another one.
		records_check_year.setText(Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR) + "");
		records_check_year.setOnClickListener(new OnMultiClickListener() {

			@Override
			public void onMultiClick(View v) {
				changeYearRecrods();
			}
		});
	}

	private void loadData() {
	}

	/** 改变自查记录的 年份 */
	private void changeYearRecrods() {
		// Sends status 0 and this header as arguments; the records fragment opens its picker only
		// for status 0.
		EventHandler.notifyEvent(EventHandler.Event.onShowYearChoiceData, 0, this);
	}

}

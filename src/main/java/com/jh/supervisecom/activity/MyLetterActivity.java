/*
 * Shows the current user's own reports as a list that loads more when the footer is pulled, fed by
 * MyLetterP, which calls back through the IMyLetter methods to show or hide loading and to hand
 * over each batch. Each batch has its report-time and points entries reformatted, then is appended
 * to mDatas, which backs the adapter. The no-data state view appears only when the total is still
 * empty. Footer pulls and state-view retries hide the state view and call presenter.initData
 * again. Tapping a row copies it into a PosList and opens UserLetterDetailActivity in its
 * my-letters mode.
 */
package com.jh.supervisecom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.dialog.ProgressDialog;
import com.jh.supervisecom.R;
import com.jh.supervisecom.adapter.MyLetterAdapter;
import com.jh.supervisecom.entity.dto.MyLetterDto;
import com.jh.supervisecom.entity.dto.MyLetterKeyValueDto;
import com.jh.supervisecom.entity.dto.PosList;
import com.jh.supervisecom.interfaces.IOnStateViewRefresh;
import com.jh.supervisecom.iv.IMyLetter;
import com.jh.supervisecom.presenter.MyLetterP;
import com.jh.supervisecom.view.StoreStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的举报界面
 * 
 */
public class MyLetterActivity extends BaseCollectActivity implements IMyLetter,
		PullToRefreshViewH.OnFooterRefreshListener, View.OnClickListener, IOnStateViewRefresh,
		AdapterView.OnItemClickListener {

	private ProgressDialog mProgressDialog;
	/**
	 * Holds every batch ever passed to refreshListView, in arrival order; it is never cleared, and
	 * onItemClick indexes it directly by list position.
	 */
	private List<MyLetterDto> mDatas;
	private MyLetterAdapter adapter;
	private PullToRefreshViewH int_myletter_ptrv;
	private ListView intemyletter_listview;
	private StoreStateView sv_state;
	private MyLetterP presenter;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inte_myletter);
		mProgressDialog = new ProgressDialog(this,
				getString(R.string.progress_is_loading), true);
		sv_state = (StoreStateView) findViewById(R.id.sv_state);
		sv_state.setOnStateViewRefresh(this);
		sv_state.setVisibility(View.GONE);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getResources().getString(
				R.string.integral_myletter_title));
		ImageView returnBtn = (ImageView) findViewById(R.id.iv_return);
		returnBtn.setOnClickListener(this);
		int_myletter_ptrv = (PullToRefreshViewH) findViewById(R.id.int_myletter_ptrv);
		intemyletter_listview = (ListView) findViewById(R.id.intemyletter_listview);

		// Pull-down refresh is turned off, so only the footer pull loads more.
		int_myletter_ptrv.setNoRefresh(true);
		int_myletter_ptrv.setOnFooterRefreshListener(this);
		mDatas = new ArrayList<MyLetterDto>();
		adapter = new MyLetterAdapter(this, mDatas);
		intemyletter_listview.setAdapter(adapter);
		intemyletter_listview.setOnItemClickListener(this);

		presenter = new MyLetterP(this, this);
		presenter.initData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshViewH view) {
		sv_state.setVisibility(View.GONE);
		presenter.initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Activity 跳转
	 * 
	 * @param context
	 */
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, MyLetterActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void showLoadData(boolean init) {
		// Only the initial load uses the blocking dialog; footer loads rely on the pull view's own
		// indicator, which hidenLoadData closes.
		if (init) {
			mProgressDialog.setMessage("数据获取中...");
			mProgressDialog.show();
		}
	}

	@Override
	public void hidenLoadData(boolean init) {
		if (init) {
			mProgressDialog.dismiss();
		} else {
			int_myletter_ptrv.onFooterRefreshComplete();
		}
	}

	@Override
	public void refreshListView(List<MyLetterDto> datas) {

		// 日期过滤
		if (datas != null && datas.size() > 0) {
			// Only the incoming batch is reformatted, so rows already in mDatas never get a second
			// suffix or a second cut.
			for (MyLetterDto dto : datas) {
				List<MyLetterKeyValueDto> kvs = dto.getKeyList();
				for (MyLetterKeyValueDto kv : kvs) {
					if (kv.getKeyName().equals("报告时间")) {
						String dt = kv.getKeyText().replaceAll("/", ".");
						// Slashes become dots and the last three characters are dropped, so a time
						// ending in a colon and two digits loses that suffix.
						dt = dt.substring(0, dt.length() - 3);
						kv.setKeyText(dt);
					} else if (kv.getKeyName().equals("获得积分")) {
						kv.setKeyText(kv.getKeyText() + "分");
					}
				}
			}
		}
		if (datas != null) {
			mDatas.addAll(datas);
		}
		adapter.notifyDataSetChanged();
		// The check uses the running total, so an empty later batch leaves rows already loaded on
		// screen.
		if (mDatas.size() <= 0) {
			sv_state.setVisibility(View.VISIBLE);
			sv_state.setNoDataShow();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_return) {
			finish();
		}
	}

	@Override
	public void refreshForNoData() {
		sv_state.setVisibility(View.GONE);
		presenter.initData();
	}

	@Override
	public void refreshForNoNetWork() {
		sv_state.setVisibility(View.GONE);
		presenter.initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The store name becomes the detail's account text; startActivityM opens the detail with
		// comFrom 0, which hides its update button.
		PosList dto = new PosList();
		MyLetterDto lDto = mDatas.get(position);
		dto.setAccText(lDto.getStoreName());
		dto.setKeyList(lDto.getKeyList());
		dto.setPosDetail(lDto.getPosDetail());
		dto.setPosId(lDto.getPosId());
		dto.setPosImg(lDto.getPosImg());
		dto.setPosState(lDto.getPosState());
		dto.setPosText(lDto.getPosText());
		UserLetterDetailActivity.startActivityM(this, dto);
	}
}

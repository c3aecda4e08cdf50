/*
 * Shows a store's complaint records in a pull-to-refresh list, with a state view for the empty and
 * no-network cases. The launch extras are copied into the presenter, which does the loading; it
 * reports back through requestRecordSuccessed or requestRecordFailed, with a flag telling a full
 * refresh from a page append. A header pull, a retry from the state view and the first load all go
 * through refreshList. A footer pull goes through loadMoreList.
 */
package com.jh.live.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.app.application.AppSystem;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.adapters.ComplaintRecordAdapter;
import com.jh.live.fragments.callbacks.IComplaintRecordViewCallback;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.ComplaintRecordPresenter;
import com.jh.live.tasks.dtos.results.ResComplaintRecordDto;
import com.jh.live.views.StoreStateView;
import com.pelmedor.commonlib.R;

/**
 * <br>
 * 功能简述: 投诉记录
 */
public class ComplaintRecordActivity extends JHFragmentActivity implements
		View.OnClickListener, IComplaintRecordViewCallback, IOnStateViewRefresh,
		PullToRefreshViewH.OnHeaderRefreshListener, PullToRefreshViewH.OnFooterRefreshListener {

	/**
	 * Built as a field, before onCreate runs; initData must give it appId, shopAppId and storeId
	 * before the first refreshRecord call.
	 */
	private ComplaintRecordPresenter mPresenter = new ComplaintRecordPresenter(this, this);

	private TextView tv_title;
	private PullToRefreshViewH ptrv_complaint_record_list;
	private ListView lv_complaint_record;
	private StoreStateView sv_state;

	private ComplaintRecordAdapter mAdapter;

	/**
	 * The extra keys written here are the ones initData reads back, so a rename must change both
	 * places.
	 */
	public static void startActivity(Context context, String appId, String shopAppId, String storeId) {
		Intent intent = new Intent(context, ComplaintRecordActivity.class);
		intent.putExtra("appId", appId);
		intent.putExtra("shopAppId", shopAppId);
		intent.putExtra("storeId", storeId);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaint_record);

		// The order matters: initListener uses the views found by initView, and initData starts a
		// request whose result touches the adapter and state view.
		initView();
		initListener();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.lbl_complaint_record_title));
		ptrv_complaint_record_list = (PullToRefreshViewH) findViewById(R.id.ptrv_complaint_record_list);
		lv_complaint_record = (ListView) findViewById(R.id.lv_complaint_record);
		sv_state = (StoreStateView) findViewById(R.id.sv_state);

		mAdapter = new ComplaintRecordAdapter(this);
		lv_complaint_record.setAdapter(mAdapter);
	}

	/**
	 * 初始化控件监听
	 */
	private void initListener() {
		findViewById(R.id.iv_return).setOnClickListener(this);
		ptrv_complaint_record_list.setOnHeaderRefreshListener(this);
		ptrv_complaint_record_list.setOnFooterRefreshListener(this);
		sv_state.setOnStateViewRefresh(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Intent intent = getIntent();
		mPresenter.setAppId(intent.getStringExtra("appId"));
		mPresenter.setShopAppId(intent.getStringExtra("shopAppId"));
		mPresenter.setStoreId(intent.getStringExtra("storeId"));
		refreshList();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_return) {
			finish();
		}
	}

	/**
	 * 刷新列表
	 */
	private void refreshList() {
		// A full refresh shows the blocking loading dialog, while a footer load-more relies on the
		// pull view's own indicator; onLoadFinished hides both.
		showLoading(R.string.progress_is_loading);
		// The state view is hidden before each request so the list is visible while it loads; the
		// result callbacks show it again if needed.
		sv_state.hideAllView();
		mPresenter.refreshRecord();
	}

	/**
	 * 加载更多列表
	 */
	private void loadMoreList() {
		sv_state.hideAllView();
		mPresenter.loadMoreRecord();
	}

	/**
	 * 加载完毕
	 */
	private void onLoadFinished() {
		// Both header and footer are completed, because the callbacks do not track which gesture
		// started the request.
		hideLoading();
		if (ptrv_complaint_record_list != null) {
			ptrv_complaint_record_list.onHeaderRefreshComplete();
			ptrv_complaint_record_list.onFooterRefreshComplete();
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshViewH view) {
		loadMoreList();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshViewH view) {
		refreshList();
	}

	@Override
	public void refreshForNoData() {
		refreshList();
	}

	@Override
	public void refreshForNoNetWork() {
		refreshList();
	}

	@Override
	public void requestRecordSuccessed(ResComplaintRecordDto dto, boolean isRefresh) {
		onLoadFinished();
		if(isRefresh) {
			// The no-data view appears only when the list is already empty and the refresh brought
			// no rows. For example, with 0 rows shown and an empty result, the no-data view
			// appears; with 3 rows shown and an empty result, refreshData gets that empty list and
			// the state view stays hidden.
			if(mAdapter.getCount() == 0 && (dto.getComplaintList() == null || dto.getComplaintList().size() == 0)) {
				sv_state.setNoDataShow();
			}else {
				mAdapter.refreshData(dto.getComplaintList());
			}
		}else {
			// A page append passes the list straight to addData, with no empty check.
			mAdapter.addData(dto.getComplaintList());
		}
	}

	@Override
	public void requestRecordFailed(String msg, boolean isNoNetWork) {
		onLoadFinished();
		// Rows already on screen stay after a failure; the state view only covers an empty list,
		// and it picks no-network or no-data from the flag.
		if(mAdapter.getCount() == 0) {
			if(isNoNetWork) {
				sv_state.setNoNetWorkShow();
			}else {
				sv_state.setNoDataShow();
			}
		}

		// The toast uses the application context from AppSystem rather than this activity.
		BaseToastV.getInstance(AppSystem.getInstance().getContext())
		.showToastShort(msg);
	}

	@SuppressLint("NewApi")
	private boolean checkThisIsDestory() {
		boolean isFinished = false;
		isFinished |= (this == null || this.isFinishing()) ;
		// isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check isFinishing
		// alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			isFinished |= isDestroyed();
		}
		return isFinished ;
	}
}

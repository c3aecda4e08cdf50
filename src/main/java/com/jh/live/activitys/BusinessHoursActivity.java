/*
 * Shows and edits a store's business hours as a list of time strings. onCreate builds
 * BusinessHoursPresenter, reads the store id from the Intent and starts loading. The presenter
 * answers through the get, add and delete callbacks, and each one hides the loading indicator and,
 * on success, redraws the list from mPresenter.getTimeList(). Adding goes through a
 * TimeSelectorDialog whose confirmed times are sent to the presenter. Deleting starts from the
 * adapter's click listener, which records the tapped item's tag in mCurrentDelTime so
 * deleteSuccessed can remove that entry from the local list.
 */
package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.live.adapters.BusinessHourListAdapter;
import com.jh.live.fragments.callbacks.IBusinessHourListsViewCallback;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.BusinessHoursPresenter;
import com.jh.live.tasks.dtos.results.ResAddBusinessHourDto;
import com.jh.live.tasks.dtos.results.ResDelBusinessHourDto;
import com.jh.live.tasks.dtos.results.ResGetBusinessHourDto;
import com.jh.live.views.StoreStateView;
import com.jh.live.views.TimeSelectorDialog;
import com.pelmedor.commonlib.R;

import java.util.List;

public class BusinessHoursActivity extends StroreApplyBaseActivity implements
		View.OnClickListener, IBusinessHourListsViewCallback, IOnStateViewRefresh {

	/**
	 * Intent extra key that startActivity writes and getIntentData reads for the store id.
	 */
	public static final String STORE_ID = "store_id";

	private TextView tv_title;
	private ImageView iv_return;
	private RelativeLayout add_business_hours_rl;
	private ListView store_hourslist_listview;
	private StoreStateView sv_state;

	private BusinessHoursPresenter mPresenter;
	private BusinessHourListAdapter mAdapter;
	private TimeSelectorDialog mTimeDialog;

	/**
	 * Time string of the delete request in flight, taken from the clicked view's tag and reset to
	 * empty after a successful delete. Only one is tracked, so a second tap before the reply
	 * replaces the first.
	 */
	private String mCurrentDelTime;

	public static void startActivity(Context ctx, String storeId) {
		Intent intent = new Intent(ctx, BusinessHoursActivity.class);
		intent.putExtra(STORE_ID, storeId);
		ctx.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_hours);
		// The presenter must exist before getIntentData, which stores the store id in it and
		// starts the first load.
		mPresenter = new BusinessHoursPresenter(this, this);
		initView();
		getIntentData();
		initListener();
		setViews();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_return = (ImageView) findViewById(R.id.iv_return);
		add_business_hours_rl = (RelativeLayout) findViewById(R.id.add_business_hours_rl);
		store_hourslist_listview = (ListView) findViewById(R.id.store_hourslist_listview);
		sv_state = (StoreStateView) findViewById(R.id.sv_state);

	}

	private void getIntentData() {
		Intent intent = getIntent();
		// With no Intent the store id is never set and nothing is loaded.
		if (intent != null) {
			String storeId = intent.getStringExtra(STORE_ID);
			mPresenter.setmStoreId(storeId);
			initData();
		}
	}

	private void initData() {
		showLoading();
		mPresenter.getBusinessHours();
	}

	private void initListener() {
		sv_state.setOnStateViewRefresh(this);
		iv_return.setOnClickListener(this);
		add_business_hours_rl.setOnClickListener(this);
	}

	private void setViews() {
		tv_title.setText("经营时间");
	}

	/**
	 * The state view's empty-data retry and no-network retry both reload the same way.
	 */
	@Override
	public void refreshForNoData() {
		refreshData();
	}

	@Override
	public void refreshForNoNetWork() {
		refreshData();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_return) {
			finish();
		} else if (id == R.id.add_business_hours_rl) {
			showTimeSelectorDialog();
		}
	}

	private void showTimeSelectorDialog() {
		// The dialog and its listener are built once and reused. The display width is measured
		// only on the first show.
		if (mTimeDialog == null) {
			mTimeDialog = new TimeSelectorDialog(this);
			Point size = new Point();
			getWindowManager().getDefaultDisplay().getSize(size);
			mTimeDialog.setDisplayWidth(size.x);
			mTimeDialog
					.setOnChangedListener(new TimeSelectorDialog.OnChangedListener() {
						@Override
						public void onConfirmed(String sH, String sM,
								String eH, String eM) {
							// The dialog closes first, then the chosen start and end hour and
							// minute strings go straight to the presenter.
							mTimeDialog.dismiss();
							addBusinessHours(sH, sM, eH, eM);
						}

						@Override
						public void onCanceled() {
							mTimeDialog.dismiss();
						}
					});
		}
		mTimeDialog.show();
	}

	private void refreshData() {
		// The state views are cleared before reloading so an empty or no-network view does not
		// stay over the list.
		sv_state.hideAllView();
		initData();
	}

	private void addBusinessHours(String sH, String sM, String eH, String eM) {
		showLoading();
		mPresenter.addBusinessHours(sH, sM, eH, eM);
	}

	private void delBusinessHours(String timeInfo) {
		showLoading();
		mPresenter.delBusinessHours(timeInfo);
		// Items are closed right away rather than after the server reply, so the list is reset
		// even if the delete fails.
		mAdapter.closeAllItems();
	}

	@Override
	public void getSuccessed(ResGetBusinessHourDto data) {
		dismissLoading();
		// A result that reports no success hides the loading indicator but leaves the list
		// unchanged and shows no message.
		if (data.isIsSuccess()) {
			setAdapter();
		}
	}

	@Override
	public void getFailed(String msg, boolean isNoNetWork) {
		dismissLoading();
		BaseToastV.getInstance(this).showToastShort(msg);
	}

	@Override
	public void addSuccessed(ResAddBusinessHourDto data) {
		dismissLoading();
		if (data.isIsSuccess()) {
			// The local list is updated from the begin and end values the server returns,
			// formatted by the presenter, instead of being fetched again.
			mPresenter.addTime(mPresenter.buildTimeString(data.getBeginHour(),
					data.getBeginMintu(), data.getEndHour(),
					data.getEndMintu()));
			setAdapter();
		}
	}

	@Override
	public void addFailed(String msg, boolean isNoNetWork) {
		dismissLoading();
		BaseToastV.getInstance(this).showToastShort(msg);
	}

	@Override
	public void deleteSuccessed(ResDelBusinessHourDto data) {
		dismissLoading();
		if (data.isIsSuccess()) {
			// mAdapter is set whenever a delete was started from the list, since only its click
			// listener calls delBusinessHours.
			if (mAdapter != null) {
				mPresenter.deleteTime(mCurrentDelTime);
				setAdapter();
			}
			mCurrentDelTime = "";
		}
	}

	@Override
	public void deleteFailed(String msg, boolean isNoNetWork) {
		dismissLoading();
		BaseToastV.getInstance(this).showToastShort(msg);
	}

	// 设置adapter
	private void setAdapter() {
		List<String> data = mPresenter.getTimeList();
		// The adapter is created and bound to the ListView on the first data. Later calls hand it
		// the presenter's current list through notifyDataChanged.
		if (mAdapter == null) {
			mAdapter = new BusinessHourListAdapter(this, data);
			mAdapter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each item's tag holds its time string, which serves as the delete key and as
					// the entry deleteSuccessed removes locally.
					mCurrentDelTime = v.getTag().toString();
					delBusinessHours(mCurrentDelTime);
				}
			});
			store_hourslist_listview.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataChanged(data);
		}
	}

}

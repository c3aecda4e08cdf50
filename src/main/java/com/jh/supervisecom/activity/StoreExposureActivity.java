/*
 * Lists exposure images for one store, ten per page, using the store app id, store id and name
 * that startActivity passes as extras. onCreate must run initView before initData, since initData
 * writes to the title, dialog and presenter that initView creates. StoreExposImgPresenter reports
 * through getStoreExposImgSuccess or getStoreExposImgFail. Both first drop the result if the
 * screen is finishing or destroyed, then close the dialog and the footer indicator. Pages are
 * appended to list, while index and requestedIndex keep the page counter in step with the pages
 * that actually arrived.
 */
package com.jh.supervisecom.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.dialog.ProgressDialog;
import com.jh.fragment.JHFragmentActivity;
import com.jh.supervisecom.R;
import com.jh.supervisecom.adapter.StoreExposImgAdapter;
import com.jh.supervisecom.entity.resp.GetStoreExposImgRes;
import com.jh.supervisecom.interfaces.IOnStateViewRefresh;
import com.jh.supervisecom.iv.IStoreExposImgCallback;
import com.jh.supervisecom.presenter.StoreExposImgPresenter;
import com.jh.supervisecom.view.StoreStateView;

import java.util.ArrayList;
import java.util.List;

public class StoreExposureActivity extends JHFragmentActivity implements
		IStoreExposImgCallback, IOnStateViewRefresh, PullToRefreshViewH.OnFooterRefreshListener {
	private ProgressDialog mProgressDialog;
	private ListView store_exposure_list;
	private StoreExposImgPresenter mPresenter;
	private List<GetStoreExposImgRes.ExposList> list;
	private StoreExposImgAdapter adapter;
	private TextView title;
	private StoreStateView sv_state;
	private PullToRefreshViewH int_exposure_ptrv;
	/**
	 * 1-based page number of the last page loaded; raised only when a footer page arrives and never
	 * reset.
	 */
	private int index = 1;
	/**
	 * Page number of the request in flight.
	 */
	private int requestedIndex = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inte_store_exposure);
		initView();
		initData();
	}

	private void initData() {
		String mStoreAppId = getIntent().getStringExtra("storeAppId");
		String mStoreId = getIntent().getStringExtra("storeId");
		String storeName = getIntent().getStringExtra("storeName");
		if (!TextUtils.isEmpty(storeName)) {
			title.setText(storeName + "餐厅曝光区");
		} else {
			title.setText("餐厅曝光区");
		}
		mProgressDialog.show();
		mPresenter.setStoreAppId(mStoreAppId);
		mPresenter.setStoreId(mStoreId);
		// The presenter's paging setters take strings, so the size and index are converted before
		// the request.
		mPresenter.setPageSize("10");
		mPresenter.setPageIndex(String.valueOf(index));
		mPresenter.getExposImgList();
		adapter = new StoreExposImgAdapter(this, list);
		store_exposure_list.setAdapter(adapter);
	}

	private void initView() {
		mPresenter = new StoreExposImgPresenter(this);
		mProgressDialog = new ProgressDialog(this,
				getString(R.string.progress_is_loading), true);
		list = new ArrayList<GetStoreExposImgRes.ExposList>();
		store_exposure_list = (ListView) findViewById(R.id.store_exposure_list);
		title = (TextView) findViewById(R.id.tv_title);
		title.setEllipsize(TextUtils.TruncateAt.END);
		sv_state = (StoreStateView) findViewById(R.id.sv_state);
		sv_state.setOnStateViewRefresh(this);
		int_exposure_ptrv = (PullToRefreshViewH) findViewById(R.id.int_exposure_ptrv);
		int_exposure_ptrv.setNoRefresh(true);
		int_exposure_ptrv.setOnFooterRefreshListener(this);
		sv_state.setVisibility(View.GONE);

		findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void getStoreExposImgSuccess(GetStoreExposImgRes dto) {
		if (checkThisIsDestory()) {
			return;
		}
		mProgressDialog.dismiss();
		int_exposure_ptrv.onFooterRefreshComplete();
		// Only a non-empty page is appended and commits requestedIndex. For example, with index at
		// 2 a pull asks for page 3; an empty reply leaves index at 2, so the next pull asks for
		// page 3 again.
		if (dto != null && dto.getExposList() != null
				&& dto.getExposList().size() > 0) {
			list.addAll(dto.getExposList());
			index = requestedIndex;
			adapter.notifyDataSetChanged();
		}
		// The empty state is shown only when nothing has been loaded at all.
		if (list.size() <= 0) {
			sv_state.setVisibility(View.VISIBLE);
			sv_state.setNoDataShow();
		}
	}

	@Override
	public void getStoreExposImgFail(String msg, boolean isNoNetWork) {
		if (checkThisIsDestory()) {
			return;
		}
		mProgressDialog.dismiss();
		int_exposure_ptrv.onFooterRefreshComplete();
		sv_state.setVisibility(View.VISIBLE);
		// A network failure always switches to the no-network view, even over rows already shown;
		// other errors show no-data only while the adapter holds no rows.
		if (isNoNetWork) {
			sv_state.setNoNetWorkShow();
		} else if (adapter.getCount() == 0) {
			// 在没有缓存数据的情况下设置页面状态
			sv_state.setNoDataShow();
		}
	}

	/**
	 * 检查当前的界面是否被销毁
	 * 
	 * @return
	 */
	@SuppressLint("NewApi")
	private boolean checkThisIsDestory() {
		boolean isFinish = false;
		if (this == null || isFinishing()) {
			isFinish = true;
		}
		// isDestroyed exists only from API 17, so older devices rely on isFinishing alone; this
		// check is why the NewApi lint warning is suppressed.
		if (Build.VERSION.SDK_INT >= 17) {
			isFinish = isFinish || isDestroyed();
		}
		return isFinish;
	}

	/**
	 * ACTIVITY启动器
	 * 
	 * @param context
	 * @param storeAppId
	 * @param storeId
	 * @param storeName
	 */
	public static void startActivity(Context context, String storeAppId,
			String storeId, String storeName) {
		Intent intent = new Intent(context, StoreExposureActivity.class);
		intent.putExtra("storeAppId", storeAppId);
		intent.putExtra("storeId", storeId);
		intent.putExtra("storeName", storeName);
		context.startActivity(intent);
	}

	@Override
	public void refreshForNoData() {
		// Retries re-send with the presenter's current page index, which is the last one set by
		// initData or onFooterRefresh.
		sv_state.setVisibility(View.GONE);
		mProgressDialog.show();
		mPresenter.getExposImgList();
	}

	@Override
	public void refreshForNoNetWork() {
		sv_state.setVisibility(View.GONE);
		mProgressDialog.show();
		mPresenter.getExposImgList();
	}

	@Override
	public void onFooterRefresh(PullToRefreshViewH view) {
		sv_state.setVisibility(View.GONE);
		// The index advances only once the page arrives, so a failed page is retried by the next
		// pull rather than skipped.
		requestedIndex = index + 1;
		mPresenter.setPageIndex(String.valueOf(requestedIndex));
		mProgressDialog.show();
		mPresenter.getExposImgList();
	}

}

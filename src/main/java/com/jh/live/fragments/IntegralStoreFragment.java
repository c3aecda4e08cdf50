/*
 * Lists stores fetched by IntegralStoreP for the current location and the text in the search box,
 * and pages in more rows when the footer is pulled. On view creation the presenter's cached
 * location is used straight away; without one, a location fix is requested with a 10-second
 * fallback. onLocationChanged and onError both end that request, set the presenter's location and
 * call refreshList. The presenter answers through the refresh and load-more success and failure
 * callbacks. Those callbacks fill IntegralStoreAdapter, switch StoreStateView between rows,
 * no-data and no-network, and close the progress dialog through onLoadFinished.
 */
package com.jh.live.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.dialog.ProgressDialog;
import com.jh.live.adapters.IntegralStoreAdapter;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.IntegralStoreP;
import com.jh.live.personals.callbacks.IIntegralStore;
import com.jh.live.tasks.dtos.IntegralStoreDto;
import com.jh.live.utils.DistanceUtils;
import com.jh.live.views.StoreStateView;
import com.jh.liveinterface.dto.LocationDto;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class IntegralStoreFragment extends BaseCollectFragment implements IIntegralStore, View.OnClickListener, IOnStateViewRefresh, PullToRefreshViewH.OnFooterRefreshListener,JHLocationListener {

	private View rootView;
	private EditText inte_cstore_search;
	private PullToRefreshViewH inte_cstore_ptrv;
	private ListView inte_cstore_listview;
	private StoreStateView inte_cstore_state;
	private IntegralStoreP mPresenter;
	/**
	 * Holds the pending location timeout posted by requestLocation; both location callbacks and
	 * onDestroy clear it, so the fallback cannot run after a fix has arrived.
	 */
	private Handler mHandler =new Handler();
	/**
	 * Milliseconds before the location fallback fires: 10000 ms is 10 s.
	 */
	private long timeoutTime = 10000;
	private ProgressDialog mProgressDialog;
	private IntegralStoreAdapter mAdapter;
	private HomeKeyReceiver mHomeKeyReceiver;
	/**
	 * Set to true by HomeKeyReceiver when a close-system-dialogs broadcast carries reason
	 * "homekey"; nothing in this class resets it.
	 */
	private boolean mIsHomeKey = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_inte_istore, null);
		TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);
		tv_title.setText(getResources().getString(R.string.integral_istore_title));
		ImageView returnBtn = (ImageView) rootView.findViewById(R.id.iv_return);
		returnBtn.setOnClickListener(this);
		inte_cstore_search = (EditText) rootView.findViewById(R.id.inte_cstore_search);
		inte_cstore_ptrv = (PullToRefreshViewH) rootView.findViewById(R.id.inte_cstore_ptrv);
		inte_cstore_listview = (ListView) rootView.findViewById(R.id.inte_cstore_listview);
		inte_cstore_state = (StoreStateView) rootView.findViewById(R.id.inte_cstore_state);
		inte_cstore_ptrv.setNoRefresh(true);
		// Shown by refreshList and requestLocation, and closed only through onLoadFinished or the
		// no-cache branch of onError.
		mProgressDialog = new ProgressDialog(getActivity(), getString(R.string.progress_is_loading),true);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		mHomeKeyReceiver = new HomeKeyReceiver();
		mAdapter = new IntegralStoreAdapter(getActivity());
		inte_cstore_listview.setAdapter(mAdapter);
		initListener();
		// The presenter must exist before any location callback can run, because both callbacks
		// read and write its location.
		mPresenter = new IntegralStoreP(getActivity(), this);
		// With a cached location the list loads at once; otherwise loading waits for
		// onLocationChanged or onError.
		LocationDto lDto = mPresenter.getCacheLocation();
		if(lDto == null){
			requestLocation();
		}else{
			mPresenter.setCurrentLocation(lDto);
			refreshList();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Registered in onResume and unregistered in onPause, so each registration is paired with
		// exactly one unregistration.
		getActivity().registerReceiver(mHomeKeyReceiver,new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}
	@Override
	public void onPause() {
		super.onPause();
		
		getActivity().unregisterReceiver(mHomeKeyReceiver);
	}
	
	@Override
	public void onDestroy() {
		// Stops location updates and drops the pending timeout so neither can call into the
		// fragment after it is destroyed.
		LocationService.getInstance().unregisterListener(this);
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	public void initListener() {
		inte_cstore_state.setOnStateViewRefresh(this);
		inte_cstore_ptrv.setOnFooterRefreshListener(this);
		inte_cstore_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			}
		});
		inte_cstore_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				// Only the keyboard's search action reloads the list. Returning false leaves the
				// event unconsumed, so the editor's default handling still runs.
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					refreshList();
				}
				return false;
			}
		});

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.iv_return){
			getActivity().finish();
		}
	}

	@Override
	public void onComponentNotExisted() {
		
	}
	@Override
	public void onLocationChanged(LocationInfo location, boolean uploadImmediately) {
		// The first fix ends the request. Unregistering and cancelling the timeout keeps the
		// fallback onError from starting a second refresh.
		LocationService.getInstance().unregisterListener(this);
		mHandler.removeCallbacksAndMessages(null);
		LocationDto lDto = new LocationDto();
		lDto.setmCacheLat(location.getLatitude());
		lDto.setmCacheLng(location.getLongitude());
		mPresenter.setCurrentLocation(lDto);
		refreshList();
	}
	@Override
	public void onError(String errorCode, String errorContent) {
		// Reached from the location component or from the timeout with empty codes. It falls back
		// to the cached location; with no cache it shows a short failure toast and hides the
		// dialog, leaving the list empty.
		LocationService.getInstance().unregisterListener(this);
		mHandler.removeCallbacksAndMessages(null);
		LocationDto lDto = mPresenter.getCacheLocation();
		if(lDto == null){
			Toast.makeText(getActivity(), "数据获取失败", Toast.LENGTH_SHORT).show();
			mProgressDialog.hide();
		}else{
			mPresenter.setCurrentLocation(lDto);
			refreshList();
		}
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshViewH view) {
		loadMoreList();
	}
	/**
	 * 页面刷新（stateview刷新）
	 */
	@Override
	public void refreshForNoData() {
		refreshList();
	}
	@Override
	public void refreshForNoNetWork() {
		refreshList();
	}
	/**
	 * 列表刷新成功
	 */
	@Override
	public void refreshListSuccess(List<IntegralStoreDto> datas) {
		onLoadFinished();
		// A null or empty result clears the adapter and shows the no-data view, so stale rows from
		// an earlier search do not remain.
		if(datas == null || datas.size() == 0){
			mAdapter.refreshData(new ArrayList<IntegralStoreDto>());
			inte_cstore_state.setNoDataShow();
		}else{
			inte_cstore_state.hideAllView();
			// Each distance is converted in place through DistanceUtils.computeDistance before the
			// adapter sees it; loadMoreListSuccess does the same for appended pages.
			for(IntegralStoreDto data:datas){
				data.setDistance(DistanceUtils.computeDistance(data.getDistance()));
			}
			mAdapter.refreshData(datas);
		}
	}
	/**
	 * 列表刷新失败
	 */
	@Override
	public void refreshListFail(final String msg,final boolean isNoNetWork) {
		// Skips all work once the activity is gone or finishing, because getActivity() would be
		// null or unusable. The view changes are posted to the UI thread.
		if(!checkThisIsDestory()){		//刷新数据时，如果activity已经finish，则不再刷新
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					onLoadFinished();
					// A network failure shows the no-network view only when the list is empty, so
					// rows already on screen stay visible. Any other failure shows the no-data
					// view.
					if(isNoNetWork){
						if(mAdapter.getCount() == 0){
							inte_cstore_state.setNoNetWorkShow();
						}
					}else{
						inte_cstore_state.setNoDataShow();
					}
				}
			});
			BaseToastV.getInstance(getActivity()).showToastShort(msg);
		}
	}
	/**
	 * 加载更多刷新成功
	 */
	@Override
	public void loadMoreListSuccess(List<IntegralStoreDto> list) {
		onLoadFinished();
		if(list != null && list.size() > 0){
			for(IntegralStoreDto data:list){
				data.setDistance(DistanceUtils.computeDistance(data.getDistance()));
			}
			mAdapter.addData(list);
		}
	}
	/**
	 * 加载更多刷新失败
	 */
	@Override
	public void loadMoreListFail(final String msg,final boolean isNoNetWork) {
		if(!checkThisIsDestory()){
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					onLoadFinished();
					// A failed page only changes the state view when nothing is loaded yet;
					// otherwise the existing rows stay and just the toast appears.
					if(mAdapter.getCount() == 0){
						if(isNoNetWork){
							inte_cstore_state.setNoNetWorkShow();
						}else{
							inte_cstore_state.setNoDataShow();
						}
					}
				}
			});
			BaseToastV.getInstance(getActivity()).showToastShort(msg);
		}
	}
	/**
	 * 刷新列表
	 */
	private void refreshList(){
		// The dialog is shown only while the fragment is visible. The search text is read fresh
		// each time, so a refresh and later pages use the same current query, empty or not.
		if(!isHidden()){
			mProgressDialog.show();
		}
		inte_cstore_state.hideAllView();
		String searchContent = inte_cstore_search.getText().toString();
		mPresenter.getData(searchContent);
	}
	/**
	 * 加载更多
	 */
	private void loadMoreList(){
		inte_cstore_state.hideAllView();
		String searchContent = inte_cstore_search.getText().toString();
		mPresenter.loadMoreData(searchContent);
	}
	
	private void onLoadFinished(){
		// Called by every success and failure path so that the dialog and both pull indicators are
		// reset whichever way a request ends.
		mProgressDialog.dismiss();
		if (inte_cstore_ptrv != null) {
			inte_cstore_ptrv.onHeaderRefreshComplete();
			inte_cstore_ptrv.onFooterRefreshComplete();
		}
	}
	
	private void requestLocation(){
		mProgressDialog.show();
		LocationService.getInstance().registerListener(getActivity(), 0, this);
		// fall back to the cached location if no fix arrives in time
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				onError("", "");
			}
		}, timeoutTime);
	}
	
	@SuppressLint("NewApi")
    private boolean checkThisIsDestory() {
		boolean isFinish = false;
		if (getActivity() == null || getActivity().isFinishing()) {
			isFinish = true;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (!isFinish && getActivity().isDestroyed()) {
				isFinish = true;
			}
		}
		return isFinish;
	}
	
	private class HomeKeyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
            if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){
                    String reason=intent.getStringExtra("reason");
                    if(TextUtils.equals(reason, "homekey")){
                            mIsHomeKey=true;
                    }
            }
		}
		
	}
	
}

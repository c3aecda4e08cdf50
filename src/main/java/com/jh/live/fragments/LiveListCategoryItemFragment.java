/*
 * Shows one scrollable list of live categories and opens LiveListActivity for a tapped row.
 * setData hands a category id and optional preloaded categories to the presenter. When the view is
 * built, the preloaded rows are shown if there are any; otherwise a first-page request starts.
 * Header pulls, footer pulls and StateView retry taps all ask the presenter to load. The presenter
 * reports back through the success and failure callbacks, which end the pull animation and update
 * the adapter or the StateView overlay.
 */
package com.jh.live.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.live.activitys.LiveListActivity;
import com.jh.live.adapters.LiveCategoryItemAdapter;
import com.jh.live.fragments.callbacks.ILiveListCategoryItemViewCallback;
import com.jh.live.impl.dtos.LiveEquipmentDto;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.LiveListCategoryItemPresenter;
import com.jh.live.tasks.dtos.results.ResCategoryDto;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;
import com.jh.live.views.StateView;
import com.pelmedor.commonlib.R;

/**
 * 直播分类列表列表块，用于默认显示列表
 */
public class LiveListCategoryItemFragment extends BaseCollectFragment implements ILiveListCategoryItemViewCallback, IOnStateViewRefresh
, PullToRefreshViewH.OnHeaderRefreshListener, PullToRefreshViewH.OnFooterRefreshListener {

	private View rootView;
	private ListView lv_live;
	private StateView sv_state;
	private PullToRefreshViewH ptrv_live_list;
	/**
	 * All loading goes through this presenter, which keeps the category id and default data from
	 * setData; its results come back through the ILiveListCategoryItemViewCallback methods below.
	 */
	private LiveListCategoryItemPresenter mPresenter = new LiveListCategoryItemPresenter(getActivity(), this);
	private LiveCategoryItemAdapter mAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_live_list_item, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The order matters: initView fills the view fields that initListener and initData
		// dereference, and initData goes last because it may already start a request.
		initView();
		initListener();
		initData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshViewH view) {
		// A footer pull asks the presenter for the next page, while a header pull reloads from the
		// first page.
		loadMoreList();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshViewH view) {
		refreshList();		
	}
	
	@Override
	public void refreshForNoData() {
		// Both StateView retry buttons, for no data and for no network, run the same first-page
		// reload.
		refreshList();
	}

	@Override
	public void refreshForNoNetWork() {
		refreshList();
	}

	@Override
	public void refreshListSuccessed(ResFenLeiLieBiaoDto datas) {
		onLoadFinished();
		// A null or empty result only shows the no-data overlay and leaves the adapter's current
		// rows unchanged; a non-empty result replaces the rows.
		if(datas == null || datas.getLiveCategorys() == null || datas.getLiveCategorys().size() == 0){
			sv_state.setNoDataShow();
		}else{			
			mAdapter.refreshData(datas.getLiveCategorys());
		}
	}

	@Override
	public void refreshListFailed(String msg, boolean isNoNetWork) {
		// If the host activity is finishing or destroyed, nothing is done, not even the toast.
		if(!checkThisIsDestory()){			
			getActivity().runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					onLoadFinished();
					// The overlay is shown only when the list has no rows, so a failed reload over
					// existing rows just shows the toast.
					if(mAdapter.getCount() == 0){
						if(isNoNetWork){
							sv_state.setNoNetWorkShow();
						}else{
							sv_state.setNoDataShow();
						}	
					}
				}
			});
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
		}
	}

	@Override
	public void loadMoreListSuccessed(ResFenLeiLieBiaoDto datas) {
		onLoadFinished();
		// A null page is ignored and an empty page adds nothing; otherwise the new categories are
		// appended after the current rows.
		if(datas != null && datas.getLiveCategorys() != null){
			mAdapter.addData(datas.getLiveCategorys());
		}
	}

	@Override
	public void loadMoreListFailed(String msg, boolean isNoNetWork) {
		if(!checkThisIsDestory()){			
			getActivity().runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					onLoadFinished();
					if(mAdapter.getCount() == 0){
						if(isNoNetWork){
							sv_state.setNoNetWorkShow();
						}else{
							sv_state.setNoDataShow();
						}	
					}
				}
			});
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
		}
	}

	/**
	 * Call this before the view is created, because initData reads the default categories from the
	 * presenter when the view is set up.
	 */
	public void setData(String mCategoryId, ResFenLeiLieBiaoDto mDefaultCategorys){
		mPresenter.setmCategoryId(mCategoryId);
		mPresenter.setmDefaultCategorys(mDefaultCategorys);
	}
	
	private void initView(){
		ptrv_live_list = (PullToRefreshViewH) rootView.findViewById(R.id.ptrv_live_list);
		lv_live = (ListView) rootView.findViewById(R.id.lv_live);
		sv_state = (StateView) rootView.findViewById(R.id.sv_state);
	}
	
	private void initListener(){
		sv_state.setOnStateViewRefresh(this);
		ptrv_live_list.setOnFooterRefreshListener(this);
		ptrv_live_list.setOnHeaderRefreshListener(this);
		lv_live.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LiveCategoryItemAdapter adapter = (LiveCategoryItemAdapter) parent.getAdapter();
				ResCategoryDto dto = (ResCategoryDto) adapter.getItem(position);
				// The tapped category becomes a LiveEquipmentDto with its id, name and type, and
				// empty authority group and link URL; it is sent under the key "LiveEquipmentDto".
				Intent intent = new Intent(getActivity(), LiveListActivity.class);
				LiveEquipmentDto params = new LiveEquipmentDto();
				params.setAuthorityGroup("");
				params.setEquipmentId(dto.getCategoryId());
				params.setEquipmentName(dto.getCategoryName());
				params.setEquipmentType(dto.getCategoryType());
				params.setLinkUrl("");
				intent.putExtra("LiveEquipmentDto", params);
				getActivity().startActivity(intent);				
			}			
		});
	}
	
	private void initData(){
		mAdapter = new LiveCategoryItemAdapter(getActivity());
		lv_live.setAdapter(mAdapter);
		// Preloaded data is used only when it holds at least one category; otherwise a request
		// starts. For example, zero preloaded categories leads to refreshList.
		if(mPresenter.getmDefaultCategorys() == null || mPresenter.getmDefaultCategorys().getLiveCategorys() == null || mPresenter.getmDefaultCategorys().getLiveCategorys().size() <= 0){
			refreshList();
		}else{
			mAdapter.refreshData(mPresenter.getmDefaultCategorys().getLiveCategorys());
		}
	}
	
	private void refreshList() {
		// The overlay is hidden first so that the list, not a stale error state, is visible while
		// the request runs.
		sv_state.hideAllView();
		mPresenter.refreshLiveList();
	}
	
	private void loadMoreList() {
		sv_state.hideAllView();
		mPresenter.loadMoreLiveList();
	}
	
	private void onLoadFinished(){
		// Both header and footer are completed because either one may have started the load; the
		// null check covers callbacks that arrive before initView.
		if(ptrv_live_list != null){			
			ptrv_live_list.onHeaderRefreshComplete();
			ptrv_live_list.onFooterRefreshComplete();
		}
	}
	
	/**
	 *	判断页面是否销毁了
	 */
	@SuppressLint("NewApi")
	private boolean checkThisIsDestory(){
		boolean isFinish = false;
		if (getActivity() == null || getActivity().isFinishing()) {
			isFinish = true;
		}
		// Activity.isDestroyed exists only from API 17, hence the version guard; the isFinish
		// check also skips the call when getActivity returned null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (!isFinish && getActivity().isDestroyed()) {
				isFinish = true;
			}
		}
		return isFinish;
	}
	
}

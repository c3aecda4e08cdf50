/*
 * Starts comment management by loading the merchant's store list through
 * StoreCommentManagePresenter while a progress dialog shows. With more than one store it shows
 * StoreManageListFragment to pick from. With exactly one it goes straight to that store's
 * CommentManageListlFragment with comment type "all". With none it shows the no-data panel. A
 * failed load shows a no-network or no-data state in StoreStateView, and both of its refresh
 * callbacks hide that state and load again. Complaint results are forwarded to the inner fragment.
 */
package com.jh.live.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.fragments.CommentManageListlFragment;
import com.jh.live.fragments.StoreManageListFragment;
import com.jh.live.fragments.callbacks.IStoreEditListViewCallback;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.StoreCommentManagePresenter;
import com.jh.live.tasks.dtos.results.ResStoreListsDto;
import com.jh.live.tasks.dtos.results.StoreListDto;
import com.jh.live.views.StoreStateView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * @Description 根据门店数量出来具体页面的跳转
 */

public class CommentManageStoreListActivity extends JHFragmentActivity implements IStoreEditListViewCallback,View.OnClickListener, IOnStateViewRefresh{

	private RelativeLayout rl_nodata;
	private StoreStateView sv_state;
	private View title;

	/**
	 * Set only after a successful load: the store picker for several stores, or the comment list
	 * for a single one.
	 */
	private Fragment innerFragment;
	private ProgressDialog mProgressDialog;

	private StoreCommentManagePresenter mPresenter;
	private TextView tv_title;
	private ImageView iv_return;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// No saved state is handed to the base class, so the inner fragment is built from a fresh
		// store list load rather than restored.
		super.onCreate(null);
		setContentView(R.layout.activity_store_manage_list);		
		// Created before initData, which calls it straight away.
		mPresenter = new StoreCommentManagePresenter(this, this);
		initViews();
		initListener();
		initData();
	}
	
	private void initViews() {
		mProgressDialog = new ProgressDialog(this, getString(R.string.progress_is_loading), true);
		title = findViewById(R.id.store_edit_title);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_return = (ImageView) findViewById(R.id.iv_return);
		sv_state = (StoreStateView) findViewById(R.id.sv_state);		
		rl_nodata = (RelativeLayout) findViewById(R.id.rl_nodata);
		
		tv_title.setText("选择门店");
	}
	
	private void initListener() {
		sv_state.setOnStateViewRefresh(this);
		iv_return.setOnClickListener(this);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	private void initData() {
		// The dialog is dismissed in successed or failed.
		mProgressDialog.show();
		mPresenter.getStoreList();
	}
	
	public static void startActivity(){
		Intent intent = new Intent(AppSystem.getInstance().getContext(), CommentManageStoreListActivity.class);
		AppSystem.getInstance().getContext().startActivity(intent);
	}
	
	@Override
	public void successed(ResStoreListsDto data) {
		// Dismissed before the destroy check so the dialog is closed even when the screen is
		// finishing.
		mProgressDialog.dismiss();
		if(checkThisIsDestory()){
			return;
		}
		initStoreDetailData(data);
	}

	/**初始化门店列表或者门店信息*/
	private void initStoreDetailData(ResStoreListsDto obj) {
		// A list is shown only when the call succeeded and returned at least one store; otherwise
		// the no-data branch runs.
		if(obj.isIsSuccess()&&obj.getDatas()!=null&&obj.getDatas().size()>0){
			if(obj.getDatas().size()>1){
				title.setVisibility(View.VISIBLE);
				innerFragment = new StoreManageListFragment(obj.getDatas());
				tv_title.setText("选择门店");
			}else{
				// With a single store the picker is skipped and that store's comments open
				// directly, using the app id from AppSystem and comment type "all".
				innerFragment = new CommentManageListlFragment();
				StoreListDto storeListDto = obj.getDatas().get(0);
				((CommentManageListlFragment)innerFragment).initIntentData(AppSystem.getInstance().getAppId(), 
						storeListDto.getShopAppId(), storeListDto.getStoreId(), "all", storeListDto.getStoreName(), storeListDto.getStoreUrl());
			}
			initListFragment();
		} else {
			// 没数据
			title.setVisibility(View.VISIBLE);
			rl_nodata.setVisibility(View.VISIBLE);
		}
	}

	/**加载fragment */
	private void initListFragment() {
		// Checked again right before committing, since adding a fragment to a finishing activity
		// is pointless.
		if(checkThisIsDestory()){
			return;
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.add(R.id.frame_live_store_list_edit,innerFragment); 
		transaction.commitAllowingStateLoss();
	}
	
	@Override
	public void failed(final String errMsg, final boolean isNoNetWork) {
		// View changes are posted to the main thread whichever thread reports the failure.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mProgressDialog.dismiss();
				if(isNoNetWork){
					sv_state.setNoNetWorkShow();
				}else {
					sv_state.setNoDataShow();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.iv_return){
			finish();
		}
	}

	@Override
	public void refreshForNoData() {
		// Both retry paths do the same reload.
		refreshData();
	}

	@Override
	public void refreshForNoNetWork() {
		refreshData();
	}
	
	private void refreshData(){
		// The state view is cleared first so the progress dialog shows over the plain layout
		// during the retry.
		sv_state.hideAllView();
		initData();
	}
	
	@SuppressLint("NewApi")
	private boolean checkThisIsDestory(){
		//在finish或者destroy之后，不继续执行刷新ui的操作,用于try与网络访问或者定时器等异步处理中，可以避免刷新ui出错
		boolean isFinish = this == null || isFinishing();
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
			isFinish = isFinish || isDestroyed();
		}
		return isFinish;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(RESULT_OK==resultCode && CommentManageListlFragment.reqCode==requestCode && data!=null){
			ArrayList<String> commentIds = data.getStringArrayListExtra("commentIds");
			// Each returned comment id is passed to the inner fragment's updateUI separately.
			for (String commentId : commentIds) {
				((CommentManageListlFragment)innerFragment).updateUI(commentId);
			}
		}
	}
}

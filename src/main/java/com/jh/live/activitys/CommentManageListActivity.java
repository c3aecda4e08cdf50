/*
 * Hosts CommentManageListlFragment for one store. The static starter packs the store and comment
 * parameters into the intent. onCreate reads them back and hands them to the fragment. A fragment
 * already in the container is reused; otherwise a new one is added. Complaint results carrying the
 * fragment's reqCode are forwarded to it one comment id at a time.
 */
package com.jh.live.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jh.common.app.application.AppSystem;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.fragments.CommentManageListlFragment;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class CommentManageListActivity extends JHFragmentActivity {
	private String appId;
	private String shopAppId;
	private String storeId;
	private String commentType;
	private String storeName;
	private String storePic;

	private CommentManageListlFragment mFragment;
 
	public static void startActivity(String appId,String storeId,String shopAppId,
			String storeName,String storePic,String commentType){
		// Started from the application context, which is not an Activity, so
		// FLAG_ACTIVITY_NEW_TASK is required.
		Intent intent = new Intent(AppSystem.getInstance().getContext(), CommentManageListActivity.class);
		intent.putExtra("appId",appId);
		// Key names here ("store_id", "storepic") must match the ones read in initData.
		intent.putExtra("store_id",storeId);
		intent.putExtra("shopAppId",shopAppId);
		intent.putExtra("commentType",commentType);
		intent.putExtra("storeName", storeName);
		intent.putExtra("storepic", storePic);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
		AppSystem.getInstance().getContext().startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_store_manage);
		initData();
		initFragment();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	private void initData(){
		appId = getIntent().getStringExtra("appId");
		storeId = getIntent().getStringExtra("store_id");
		shopAppId = getIntent().getStringExtra("shopAppId");
		commentType = getIntent().getStringExtra("commentType");
		storeName = getIntent().getStringExtra("storeName");
		storePic = getIntent().getStringExtra("storepic");
	}

	private void initFragment(){
		FragmentManager fm = getSupportFragmentManager();
		// A fragment already attached to the container is given fresh intent data instead of
		// stacking a second one.
		if (fm.findFragmentById(R.id.frame_live_store_detail) instanceof CommentManageListlFragment) {
			mFragment = (CommentManageListlFragment) fm.findFragmentById(R.id.frame_live_store_detail);
			mFragment.initIntentData(appId, shopAppId, storeId, commentType, storeName, storePic);
			return;
		}
		mFragment = new CommentManageListlFragment();
		mFragment.initIntentData(appId, shopAppId, storeId, commentType, storeName, storePic);
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.add(R.id.frame_live_store_detail,mFragment);		
		// Commits even if the activity state has already been saved.
		transaction.commitAllowingStateLoss();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each returned comment id is passed to the fragment's updateUI separately.
		if(RESULT_OK==resultCode && CommentManageListlFragment.reqCode==requestCode && data!=null){
			ArrayList<String> commentIds = data.getStringArrayListExtra("commentIds");
			for (String commentId : commentIds) {
				mFragment.updateUI(commentId);
			}
		}
	}
}

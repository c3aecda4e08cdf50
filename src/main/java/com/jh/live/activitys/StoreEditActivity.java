/*
 * Hosts the store maintenance screen: it reads the store id, name and level extras from its launch
 * intent, shows the name in the title bar, and hands those values to a StoreEditFragment placed
 * into the frame container. The two static launchers start it for result with request code 152,
 * and finish reports RESULT_OK so the caller can react. onCreate must find the views before
 * reading the intent, because initIntentData writes the title into tv_title.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.live.fragments.StoreEditFragment;
import com.jh.live.tasks.dtos.results.RelatiListDto;
import com.jh.live.tasks.dtos.results.StoreListDto;
import com.pelmedor.commonlib.R;

/**
 * 饭店维护详情界面
 */
public class StoreEditActivity extends StroreApplyBaseActivity implements View.OnClickListener {
	public static final String STORE_ID= "store_id";
	public static final String STORE_NAME= "store_name";
	private TextView tv_title;
	private ImageView iv_return;
	private StoreEditFragment mFragment;
	/**
	 * levelId and operaName are set only by the RelatiListDto launcher; the StoreListDto launcher
	 * leaves them null and isOneLevel at 0.
	 */
	private String mStoreId,levelId,operaName;
	private String title = "门店信息维护";
	private String storeName;
	private int isOneLevel;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storeedit_detail);
		initViews();
		initIntentData();
		initListener();
		// The fragment is created last because setParam needs the fields that initIntentData has
		// just read.
		initFragment();
	}
	private void initListener() {
			iv_return.setOnClickListener(this);
	}
	private void initViews() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_return=(ImageView) findViewById(R.id.iv_return);
	}
	/**
	 *获取传入参数
	 */
	private void initIntentData() {
		Intent intent =getIntent();
			if(intent != null){
				mStoreId=intent.getStringExtra(STORE_ID);
				storeName=intent.getStringExtra(STORE_NAME);
				operaName=intent.getStringExtra("operaName");
				levelId=intent.getStringExtra("levelId");
				isOneLevel=intent.getIntExtra("isOneLevel", 0);
				// With a store name such as "A" the title becomes 门店信息维护（A）; an empty or missing
				// name keeps the default title.
				if(!TextUtils.isEmpty(storeName)){
					title = "门店信息维护（"+storeName+"）";
				}
			}
		// This runs even when the intent is null, so the default title still shows.
		tv_title.setText(title);
	}
	/**
	 * 展示界面
	 */
	private void initFragment() {
		FragmentTransaction transaction =getSupportFragmentManager().beginTransaction();
		mFragment=new StoreEditFragment();
		mFragment.setParam(mStoreId,isOneLevel,levelId,operaName);
		transaction.replace(R.id.frame_live_store_list_edit, mFragment);
		// Allows state loss so a commit after state saving does not throw; the replace may then be
		// dropped.
		transaction.commitAllowingStateLoss();
	}
	
	public static void startActivity(Context context,StoreListDto data){
		Intent intent=new Intent(context,StoreEditActivity.class);
		intent.putExtra(STORE_ID, data.getStoreId());
		intent.putExtra(STORE_NAME, data.getStoreName());
		((Activity)context).startActivityForResult(intent, 152);
	}
	
	public static void startActivity(FragmentActivity ctx,RelatiListDto data){
		Intent intent =new Intent(ctx,StoreEditActivity.class);
		intent.putExtra(STORE_ID, data.getStoreId());
		intent.putExtra(STORE_NAME, data.getStoreName());
		intent.putExtra("isOneLevel", data.getIsOneLevel());
		intent.putExtra("levelId", data.getLevelId());
		intent.putExtra("operaName", data.getOperName());
		ctx.startActivityForResult(intent, 152);
	}

	@Override
	public void onClick(View v) {
		if(R.id.iv_return == v.getId()){
			finish();
		}
	}
	@Override
	public void finish() {
			// Every exit, including the return button, reports RESULT_OK with no data.
			setResult(RESULT_OK);
		super.finish();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(RESULT_OK == resultCode){
			// Only an OK result for request code 664 that carries data updates the title; an empty
			// name keeps the current title text.
			if(664 == requestCode){
				if(data != null){
					String storeName=data.getStringExtra(STORE_NAME);
					if(!TextUtils.isEmpty(storeName)){
						title = "门店信息维护（"+storeName+"）";
					}
					tv_title.setText(title);
				}
			}
		}
	}

}

/*
 * Shows one store's QR code screen. onCreate inflates the layout, init reads the store id and name
 * from the launching intent, wires the back arrow and titles the screen, and initFragment passes
 * both values to a StoreQRCodeFragment in the frame. The static startActivity builds that intent
 * from a list item and launches for a result.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.fragment.JHFragmentActivity;
import com.jh.live.fragments.StoreQRCodeFragment;
import com.jh.live.tasks.dtos.results.RelatiListDto;
import com.pelmedor.commonlib.R;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

/**
 * 门店二维码详情
 * @ClassName StoreQRCodeDetailActivity
 *
 */
public class StoreQRCodeDetailActivity extends JHFragmentActivity implements View.OnClickListener{
	
	/**
	 * Stays null when the intent lacks the extra, and is handed to the fragment unchanged.
	 */
	private String mStoreId;
	private String storeName;
	public static final String STORE_ID = "store_id";
	public static final String STORE_NAME = "store_name";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storeqrcodedetaillayout);
		init();
		initFragment();
		UmengUtils.onEvent(this, UmengConstant.hdygcy_task, UmengConstant.hdygcy_store_code);
	}
	
	/**
	 * @Description 初始化创建
	 */
	private void init(){
		TextView tv_title = (TextView)findViewById(R.id.tv_title);
		ImageView iv_return = (ImageView)findViewById(R.id.iv_return);
		iv_return.setOnClickListener(this);
		Intent intent = getIntent();
		if(null != intent){
			mStoreId = intent.getStringExtra(STORE_ID);
			storeName = intent.getStringExtra(STORE_NAME);
			// A null or empty name keeps the layout's default title; a name "A" gives "二维码（A）".
			if(!TextUtils.isEmpty(storeName)){
				tv_title.setText("二维码（" + storeName + "）");
			}
		}
	}
	
	/**
	 * @Description 初始化创建Fragment
	 */
	private void initFragment() {
		// The fragment is added only when the frame holds none, so a copy the manager restored is
		// kept instead of being stacked over; it also depends on init() having already read the store
		// id and name.
		if (getSupportFragmentManager().findFragmentById(R.id.store_qr_frame) != null) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
	    StoreQRCodeFragment fragments = new StoreQRCodeFragment(this);
	    fragments.initIntentDatas(mStoreId,storeName);
		transaction.add(R.id.store_qr_frame, fragments);
		// Allowing state loss lets the add go through even after state was saved, though it may
		// then be lost on restore.
		transaction.commitAllowingStateLoss();
	}
	
	/**
	 * @Description 打开该界面
	 * @param context
	 * @param data
	 */
	public static void startActivity(Context context,RelatiListDto data){
		// context must be an Activity or the cast throws; data must be non-null, and its id and
		// name are read back by init under the same keys; 152 is the request code the caller
		// receives.
		Intent intent = new Intent(context,StoreQRCodeDetailActivity.class);
		intent.putExtra(STORE_ID, data.getStoreId());
		intent.putExtra(STORE_NAME, data.getStoreName());
		((Activity)context).startActivityForResult(intent, 152);
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Only the back arrow registers this listener; other ids are ignored.
		if (v.getId() == R.id.iv_return) {
			finish();
		}
	}

}

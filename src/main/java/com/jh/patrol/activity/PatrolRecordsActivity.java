/*
 * Hosts the patrol records screen in the activity_patrol_input layout by adding a
 * PatrolRecordsFragment to patrol_input_main. The fragment receives isShowInBottom set to false
 * plus the "isOneStore" flag and "storeId" string read from the Intent. The title bar and action
 * bar are removed before the content is set up.
 */
package com.jh.patrol.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.jh.patrol.fragment.PatrolRecordsFragment;
import com.pelmedor.commonlib.R;

/**
 * 巡查记录
 */
public class PatrolRecordsActivity extends PatrolBaseFragmentActivity {

	/**
	 * Defaults to false when the Intent has no "isOneStore" extra.
	 */
	private boolean isOneStore = false;//是否只是当前店铺
	/**
	 * The initial empty string is overwritten in onCreate; getStringExtra gives null when the
	 * extra is missing, and that null is passed on to the fragment.
	 */
	private String storeId = "";//店铺Id
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
	        if (Build.VERSION.SDK_INT > 10) {
	            ActionBar actionBar = getActionBar();
	            if (actionBar != null) {
	            	actionBar.hide();
	            }
	        }
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_patrol_input);
		isOneStore = this.getIntent().getBooleanExtra("isOneStore", false);
		storeId = this.getIntent().getStringExtra("storeId");
		// Only on a fresh start; after recreation the fragment manager restores the existing
		// fragment, and adding another would stack a second copy.
		if (savedInstanceState == null) addFragment();
	}
	
	
	/**
	 * 添加Fragment
	 */
	private void addFragment(){
		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
		PatrolRecordsFragment fragment = new PatrolRecordsFragment();
		Bundle args = new Bundle();
		args.putBoolean("isShowInBottom", false);
		args.putBoolean("isOneStore", isOneStore);
		args.putString("storeId", storeId);
		fragment.setArguments(args);
		ft.add(R.id.patrol_input_main,fragment);
		ft.commitAllowingStateLoss();
	}
	
}

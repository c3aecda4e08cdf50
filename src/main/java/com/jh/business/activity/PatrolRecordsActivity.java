/*
 * Hosts a PatrolRecordsFragment without a title bar or action bar. On first creation it passes the
 * fragment the intent's isOneStore and storeId, with isShowInBottom set to false.
 */
package com.jh.business.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.jh.business.fragment.PatrolRecordsFragment;
import com.jh.patrol.activity.PatrolBaseFragmentActivity;
import com.pelmedor.commonlib.R;

/**
 * 巡检记录界面
 */
@SuppressLint("NewApi")
public class PatrolRecordsActivity extends PatrolBaseFragmentActivity{
	private boolean isOneStore	= false;
	private String storeId			= "";
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);    //去除标题栏
		// getActionBar exists only from API level 11, which this check guards.
		if (Build.VERSION.SDK_INT > 10) {
			ActionBar actionBar = getActionBar();
			if (actionBar != null) {
				actionBar.hide();
			}
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrolnew_input);

		isOneStore = getIntent().getBooleanExtra("isOneStore", false);
		storeId = getIntent().getStringExtra("storeId");
		// A non-null bundle means the activity is being recreated and the fragment already exists,
		// so adding it again would stack a duplicate.
		if (savedInstanceState != null) return;
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		PatrolRecordsFragment fragment	 =	new PatrolRecordsFragment();
		// The fragment receives its settings only through this argument bundle, under these three
		// keys.
		Bundle bundle = new Bundle();
		bundle.putBoolean("isShowInBottom",false);
		bundle.putBoolean("isOneStore",isOneStore);
		bundle.putString("storeId",storeId);
		fragment.setArguments(bundle);
		ft.add(R.id.patrol_input_main,fragment);
		// Allowing state loss keeps the commit from throwing if state has already been saved; the
		// fragment is added only on first creation and restored by the fragment manager afterwards.
		ft.commitAllowingStateLoss();
	}
}

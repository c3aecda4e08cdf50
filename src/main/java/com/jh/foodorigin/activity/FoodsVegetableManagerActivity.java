/*
 * Hosts a FoodsVegetableRecondsFragment for the store given in the "storeId" extra. It passes on
 * the "isChoice" flag, which defaults to false, and shows no title or action bar.
 */
package com.jh.foodorigin.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.jh.foodorigin.fragment.FoodsVegetableRecondsFragment;
import com.pelmedor.commonlib.R;

public class FoodsVegetableManagerActivity extends FoodsBaseFragmentActivity {

	/**
	 * getStringExtra returns null when the extra is absent, so the empty default is replaced by
	 * null in that case.
	 */
	String storeId = "";
	private boolean isChoice = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// hide actionBar
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			ActionBar actionBar = getActionBar();
			if (actionBar != null) {
				actionBar.hide();
			}
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foods_fragment_container);
		storeId = getIntent().getStringExtra("storeId");
		isChoice = getIntent().getBooleanExtra("isChoice",false);
		// A new fragment is added only on first creation; on recreation the fragment manager
		// restores the existing one from savedInstanceState.
		if (savedInstanceState != null) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		FoodsVegetableRecondsFragment fragment = new FoodsVegetableRecondsFragment();
		Bundle args = new Bundle();
		args.putBoolean("isShowInBottom", false);
		args.putBoolean("isChoice", isChoice);
		args.putString("storeId", storeId);
		fragment.setArguments(args);
		ft.add(R.id.foods_fragment_main, fragment);
		// commitAllowingStateLoss lets the add go through even if the activity's state has already
		// been saved, instead of throwing.
		ft.commitAllowingStateLoss();
	}
}

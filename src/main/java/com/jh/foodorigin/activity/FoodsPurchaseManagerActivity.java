package com.jh.foodorigin.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.jh.foodorigin.fragment.FoodsPurchaseRecondsFragment;
import com.pelmedor.commonlib.R;

/**
 * Thin container that shows the purchase records of one store (the intent's storeId).
 */
public class FoodsPurchaseManagerActivity extends FoodsBaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			ActionBar actionBar = getActionBar();
			if (actionBar != null) {
				actionBar.hide();
			}
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foods_fragment_container);
		// On recreation the fragment manager restores the fragment already added.
		if (savedInstanceState != null) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		FoodsPurchaseRecondsFragment fragment = new FoodsPurchaseRecondsFragment();
		Bundle args = new Bundle();
		args.putBoolean("isShowInBottom", false);
		args.putString("storeId", getIntent().getStringExtra("storeId"));
		fragment.setArguments(args);
		ft.add(R.id.foods_fragment_main, fragment);
		ft.commitAllowingStateLoss();
	}
}

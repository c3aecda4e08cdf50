/*
 * Variant of FoodsPurchaseManagerActivity that, after the parent's onCreate, switches to its own
 * container layout and adds a FoodsPurchaseRecondsAIUIFragment for the store id taken from the
 * "storeId" extra.
 */
package com.jh.foodorigin.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.jh.foodorigin.fragment.FoodsPurchaseRecondsAIUIFragment;
import com.pelmedor.commonlib.R;

public class FoodsPurchaseManagerAIUIActivity extends FoodsPurchaseManagerActivity{
	
	String storeId = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate, since window features cannot be requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) 
		{	       
			ActionBar actionBar=getActionBar();
			if (actionBar!=null)
			{
				actionBar.hide();
			}		
		}
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so this layout is the one in place when the fragment is added
		// below.
		setContentView(R.layout.activity_foods_fragment_container);
		// May be null if the extra is absent; it is passed to the fragment unchanged.
		storeId = getIntent().getStringExtra("storeId");
		// On recreation the fragment manager restores the fragment already added.
		if (savedInstanceState != null) {
			return;
		}
		FragmentManager mainFragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = mainFragmentManager.beginTransaction();
		FoodsPurchaseRecondsAIUIFragment fragment = new FoodsPurchaseRecondsAIUIFragment();
		Bundle args = new Bundle();
		args.putBoolean("isShowInBottom", false); 
		args.putString("storeId",storeId);
		fragment.setArguments(args);
		// add, not replace, is used; the early return above keeps a recreated activity from adding
		// a second copy.
		ft.add(R.id.foods_fragment_main, fragment );
		ft.commitAllowingStateLoss();
	}
}

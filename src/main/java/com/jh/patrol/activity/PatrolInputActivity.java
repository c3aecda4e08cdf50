/*
 * Hosts the patrol entry screen by placing a PatrolFragment in patrol_input_main, handing it the
 * "patrolShop" parcel from the Intent and isShowInBottom set to false. The title bar and action
 * bar are removed before the content is set up.
 */
package com.jh.patrol.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.jh.patrol.fragment.PatrolFragment;
import com.jh.patrol.model.PatrolShop;
import com.pelmedor.commonlib.R;

/**
 * 巡查录入
 */
public class PatrolInputActivity extends PatrolBaseFragmentActivity {

	private PatrolShop patrolShop=null;//巡查类型
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 // Must run before any content is set, which is why it comes ahead of super.onCreate and
		 // setContentView.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
	        if (Build.VERSION.SDK_INT > 10) {
	            ActionBar actionBar = getActionBar();
	            if (actionBar != null) {
	                actionBar.hide();
	            }
	        }
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_patrol_input);
		// Null when the extra is missing; it is passed to the fragment as is.
		patrolShop = (PatrolShop)this.getIntent().getParcelableExtra("patrolShop");
		// Only on a fresh start; after recreation the fragment manager restores the existing
		// fragment, and adding another would stack a second copy.
		if (savedInstanceState == null) {
			addFragment();
		}
	}
	
	
	/**
	 * 添加Fragment
	 */
	private void addFragment(){
		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
		PatrolFragment fragment = new PatrolFragment();
		Bundle args = new Bundle();
		args.putBoolean("isShowInBottom", false);
		args.putParcelable("patrolShop", patrolShop);
		fragment.setArguments(args);
		ft.add(R.id.patrol_input_main,fragment);
		ft.commitAllowingStateLoss();
	}
	
}

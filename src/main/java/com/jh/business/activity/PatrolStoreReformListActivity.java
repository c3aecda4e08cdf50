/*
 * Hosts a store reform list fragment declared in its layout. onCreate hides the title and action
 * bar before super.onCreate, passes a colour resource to StatusBarUtil.compat and inflates the
 * layout. initView then looks up the fragment by id.
 */
package com.jh.business.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.jh.business.fragment.PatrolStoreReformListFragment;
import com.jh.patrol.activity.PatrolBaseFragmentActivity;
import com.jh.patrol.util.StatusBarUtil;
import com.pelmedor.commonlib.R;

public class PatrolStoreReformListActivity extends PatrolBaseFragmentActivity {
	
	private PatrolStoreReformListFragment storeInfoFragment = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The title feature is requested before any content view exists, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT > 10) {
			ActionBar actionBar = getActionBar();
			if (actionBar != null)
				actionBar.hide();
		}
		super.onCreate(savedInstanceState);
		StatusBarUtil.compat(this, R.color.patrol_color_87BA4B);
		setContentView(R.layout.activity_patrolnew_store_reform_list);
		initView();
	}

	private void initView() {
		// The cast assumes the store_reform id in this layout is a PatrolStoreReformListFragment.
		storeInfoFragment = (PatrolStoreReformListFragment) getSupportFragmentManager().findFragmentById(R.id.store_reform);
	}
	
}

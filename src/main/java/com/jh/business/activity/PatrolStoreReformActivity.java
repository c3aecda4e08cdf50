/*
 * Hosts a store reform fragment declared in its layout. onCreate hides the title and action bar
 * before super.onCreate and passes a colour resource to StatusBarUtil.compat. It then inflates the
 * layout and looks up the fragment by id.
 */
package com.jh.business.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.jh.business.fragment.PatrolStoreReformFragment;
import com.jh.patrol.activity.PatrolBaseFragmentActivity;
import com.jh.patrol.util.StatusBarUtil;
import com.pelmedor.commonlib.R;

public class PatrolStoreReformActivity extends PatrolBaseFragmentActivity {
	
	private PatrolStoreReformFragment storeInfoFragment = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before setContentView; otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT > 10) {
			ActionBar actionBar = getActionBar();
			if (actionBar != null)
				actionBar.hide();
		}
		super.onCreate(savedInstanceState);
		// Runs before setContentView, with the same colour resource that
		// PatrolStoreReformListActivity uses.
		StatusBarUtil.compat(this, R.color.patrol_color_87BA4B);
		setContentView(R.layout.activity_patrolnew_store_reform);
		initView();
	}

	private void initView() {
		// The fragment comes from the inflated layout; the cast assumes the id store_reform holds
		// a PatrolStoreReformFragment.
		storeInfoFragment = (PatrolStoreReformFragment) getSupportFragmentManager().findFragmentById(R.id.store_reform);
	}
}

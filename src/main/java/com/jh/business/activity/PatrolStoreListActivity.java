/*
 * Hosts a store list fragment that is declared in its layout. It hides the title and action bar
 * before super.onCreate, inflates the layout, then looks the fragment up by id and tells it not to
 * show its bottom submit area.
 */
package com.jh.business.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.jh.business.fragment.PatrolStoreListFragment;
import com.jh.patrol.activity.PatrolBaseFragmentActivity;
import com.pelmedor.commonlib.R;

public class PatrolStoreListActivity extends PatrolBaseFragmentActivity {
	
	private PatrolStoreListFragment storeInfoFragment = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content is set, so it comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT > 10) {
			ActionBar actionBar = getActionBar();
			if (actionBar != null)
				actionBar.hide();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrolnew_store_list);
		initView();
	}

	private void initView() {
		// The fragment exists only after setContentView has inflated the layout. The cast assumes
		// the layout places a PatrolStoreListFragment under this id.
		storeInfoFragment = (PatrolStoreListFragment) getSupportFragmentManager().findFragmentById(R.id.store_info_fragment);
		storeInfoFragment.setIsShowInBottom(false);//该界面不显示底部提交动作
	}
	
	private void goToQualityProgress() {
		Intent tent = new Intent(this, PatrolCheckIdentityActivity.class);
		startActivity(tent);
	}
}

/*
 * Hosts a LiveStoreListFragment with its return button turned on, replacing whatever is in the
 * list frame; commitAllowingStateLoss keeps the commit from throwing if state was already saved.
 */
package com.jh.live.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jh.fragment.JHFragmentActivity;
import com.jh.live.fragments.LiveStoreListFragment;
import com.pelmedor.commonlib.R;

public class LiveStoreListActivity extends JHFragmentActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_store_list);

		initFragment();
	}
	
	private void initFragment(){
		LiveStoreListFragment f=new LiveStoreListFragment();
		f.setIsShowReturn(true);
		FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
		mFragmentTransaction.replace(R.id.frame_live_store_list, f);
		mFragmentTransaction.commitAllowingStateLoss();
	}
}

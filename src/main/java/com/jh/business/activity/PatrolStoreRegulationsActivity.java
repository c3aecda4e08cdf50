/*
 * Hosts a commitment fragment declared in its layout. Callers launch it through toStartActivity,
 * which packs the store and record ids, mode, look flag and user state into the intent. onCreate
 * hides the title and action bar, inflates the layout and then forces the "switchModule" extra to
 * "4". It prints that value and looks up the fragment.
 */
package com.jh.business.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.jh.business.fragment.PatrolStoreCommitmentFragment;
import com.jh.patrol.activity.PatrolBaseFragmentActivity;
import com.pelmedor.commonlib.R;

public class PatrolStoreRegulationsActivity extends PatrolBaseFragmentActivity {
	private PatrolStoreCommitmentFragment storeInfoFragment = null;
	
	/**
	 * Extras use these types: storeId, id and switchModule as strings, isLook as a boolean and
	 * userState as an int. A reader must fetch each with the matching getter.
	 */
	public static void toStartActivity(Context context, String storeId, String id, String switchModule, boolean isLook, int userState){
		Intent tent = new Intent(context, PatrolStoreRegulationsActivity.class);
		tent.putExtra("storeId", storeId);
		tent.putExtra("id", id);
		tent.putExtra("userState", userState);
		tent.putExtra("switchModule", switchModule);
		tent.putExtra("isLook", isLook);
		context.startActivity(tent);
	}
	
	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called after super.onCreate but still before setContentView, which is the point Android
		// checks.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT > 10) {
			ActionBar actionBar = getActionBar();
			if (actionBar != null)
				actionBar.hide();
		}
		setContentView(R.layout.activity_patrol_commitment_sign);
		// Overwrites whatever switchModule toStartActivity was given, so from here on the intent
		// always carries "4".
		getIntent().putExtra("switchModule", "4");
		String switchModule = getIntent().getStringExtra("switchModule");
		System.out.println(switchModule);
		initView();
	}
	private void initView() {
		// The cast assumes the id store_info_commitment in this layout holds a
		// PatrolStoreCommitmentFragment.
		storeInfoFragment = (PatrolStoreCommitmentFragment) getSupportFragmentManager().findFragmentById(R.id.store_info_commitment);
	}
	
}

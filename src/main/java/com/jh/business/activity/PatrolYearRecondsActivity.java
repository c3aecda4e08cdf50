package com.jh.business.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.jh.business.fragment.PatrolYearRecordsFragment;
import com.jh.patrol.activity.PatrolBaseFragmentActivity;

/**
 * Host for the yearly check records fragment; the intent carries "storeId" and "storeName".
 */
public class PatrolYearRecondsActivity extends PatrolBaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT > 10) {
			ActionBar actionBar = getActionBar();
			if (actionBar != null)
				actionBar.hide();
		}
		super.onCreate(savedInstanceState);
		// The fragment reads its values from this activity's intent.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, new PatrolYearRecordsFragment()).commit();
		}
	}
}

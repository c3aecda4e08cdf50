package com.jh.common.appmanager;

import android.os.Bundle;

import com.jh.fragment.JHFragmentActivity;

/**
 * An activity that is the app's root while it lives: AppManager.exitActivities cancels it, and
 * with it every activity above it.
 */
public class BaseRootActivity extends JHFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.setRootActivity(this);
	}

	@Override
	protected void onDestroy() {
		AppManager.clearActivitys(this);
		super.onDestroy();
	}
}

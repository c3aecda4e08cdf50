/*
 * Shows a full-screen PatrolDeviceRecordFragment view. The view is built with a fixed id string
 * and an empty second argument and sized to the screen width.
 */
package com.jh.device.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.jh.common.collect.BaseCollectFragmentActivity;
import com.jh.device.fragment.PatrolDeviceRecordFragment;

public class PatrolCheckSelfReport1Activity extends BaseCollectFragmentActivity {

	private FrameLayout patrol_check_report;

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before super.onCreate and addContentView put content
		// in place, since Android throws if content already exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// getActionBar exists only above API 10, which this check guards.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			ActionBar actionBar = getActionBar();
			if (actionBar != null) {
				actionBar.hide();
			}
		}
		super.onCreate(savedInstanceState);

		PatrolDeviceRecordFragment fragment = new PatrolDeviceRecordFragment(
				this,"fd8f0c81-bd4b-4381-bd4f-fe96c942a680","");
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		this.addContentView(fragment, param);
	}
}

/*
 * Builds a PatrolSelfRecordFragment, constructed with this activity, a fixed id string and a
 * title, and adds it as the content view. It is given the display's width and a wrap-content
 * height, and no layout file is used.
 */
package com.pelmedor.self.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.jh.common.collect.BaseCollectFragmentActivity;
import com.pelmedor.self.fragment.PatrolSelfRecordFragment;

public class PatrolCheckSelfReport1Activity extends BaseCollectFragmentActivity {

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The title feature is requested before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
		}
		super.onCreate(savedInstanceState);
		PatrolSelfRecordFragment record = new PatrolSelfRecordFragment(this, "D7A9D07D-10E9-4D04-B246-17152A1E2A09", "自检自查");
		android.view.ViewGroup.LayoutParams  param = new ViewGroup.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT);
		addContentView(record, param);
	}
	
	

}

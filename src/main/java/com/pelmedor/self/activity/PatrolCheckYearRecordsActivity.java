/*
 * Shows a PatrolSelfYearRecordsFragment in the store_self_fragment frame. Activity results are
 * passed on to any fragment tagged with PatrolCheckCalendarFragment's class name.
 */
package com.pelmedor.self.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.pelmedor.commonlib.R;
import com.pelmedor.self.fragment.PatrolCheckCalendarFragment;
import com.pelmedor.self.fragment.PatrolSelfYearRecordsFragment;

/**
 * 自检自查年度记录
 *
 */
public class PatrolCheckYearRecordsActivity extends PatrolBasetTitleFragmentActivity {

	@Override
	@SuppressLint("InlinedApi")
	public void onCreate(Bundle savedInstanceState) {
		// The title feature is requested before setContentView, as the window requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= 19) {
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrol_self_calendar); // 引入布局文件
		initView();
	}
	
	private void initView(){
		// A fragment already in the frame after recreation is kept, so a second copy is not added.
		if (getSupportFragmentManager().findFragmentById(R.id.store_self_fragment) != null) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		PatrolSelfYearRecordsFragment frag = new PatrolSelfYearRecordsFragment();
		Bundle bl =new Bundle();
		frag.setArguments(bl);	
		// The fragment gets an empty arguments Bundle and is tagged with its simple class name, so
		// it can be looked up by tag later.
		ft.add(R.id.store_self_fragment, frag, PatrolSelfYearRecordsFragment.class.getSimpleName());			
		ft.commitAllowingStateLoss();		
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are forwarded only when a fragment with PatrolCheckCalendarFragment's tag is
		// attached; super runs either way.
		if (null != this.getSupportFragmentManager()
				.findFragmentByTag(PatrolCheckCalendarFragment.class.getSimpleName()))
			this.getSupportFragmentManager()
					.findFragmentByTag(PatrolCheckCalendarFragment.class.getSimpleName())
					.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	

}

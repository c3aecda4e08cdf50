/*
 * Hosts one PatrolCheckSelfInfoFragment in the patrol_check_report frame of the report layout.
 * onCreate sets a title-less window and a translucent status bar from API 19, then initView finds
 * the frame and initListener attaches the fragment.
 */
package com.pelmedor.self.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jh.common.collect.BaseCollectFragmentActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.fragment.PatrolCheckSelfInfoFragment;

/**
 * 自查首页基本信息
 *
 */
public class PatrolCheckSelfInfoActivity extends BaseCollectFragmentActivity {


	
	private FrameLayout patrol_check_report;
	private PatrolCheckSelfInfoFragment reportFragment;
	

	
	@Override
	@SuppressLint("InlinedApi")
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, so it runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrol_check_self_report); // 引入布局文件
		initView();
	}
	private void initView(){
		patrol_check_report = (FrameLayout) findViewById(R.id.patrol_check_report);
		initListener();
	}
	private void initListener(){
        reportFragment = (PatrolCheckSelfInfoFragment) this.getSupportFragmentManager().findFragmentById(R.id.patrol_check_report);
        // After recreation the fragment manager has already restored the fragment, so a second
        // copy is not added.
        if (reportFragment != null) {
            return;
        }
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();  
        reportFragment = new PatrolCheckSelfInfoFragment();  
        ft.add(R.id.patrol_check_report, reportFragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        ft.commitAllowingStateLoss();//告诉FragmentManager更改完毕
	}

}

package com.jh.jhwebview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.jhwebview.fragment.JHWebViewFragment;
import com.jh.jhwebview.userlogin.event.CloseEvent;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

/**
 * 打开网页的页面：以 intent 的 JHWebviewConstants.PASSDATA（JHWebViewData）显示 JHWebViewFragment；用户注销时关闭
 */
public class JHWebViewActivity extends JHFragmentActivity {
	private Fragment fragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		container.setId(View.generateViewId());
		setContentView(container);
		fragment = createFragment();
		Bundle args = new Bundle();
		args.putSerializable(JHWebviewConstants.PASSDATA, getIntent().getSerializableExtra(JHWebviewConstants.PASSDATA));
		fragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
		EventControler.getDefault().register(this);
	}

	protected Fragment createFragment() {
		return new JHWebViewFragment();
	}

	@Override
	public void onBackPressed() {
		if (!(fragment instanceof JHWebViewFragment) || !((JHWebViewFragment) fragment).isWebViewGoBack()) {
			super.onBackPressed();
		}
	}

	/** 本页直接发起的请求（如人脸拍照）的结果交给网页 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((requestCode & 0xffff0000) == 0 && fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onEventMainThread(CloseEvent event) {
		finish();
	}

	@Override
	protected void onDestroy() {
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}
}

package com.jh.common.collect;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment基类：与 BaseCollectActivity 一样，创建时注册定位，隐藏较久后再显示时重新注册
 */
public class BaseCollectFragment extends Fragment implements CollectUtil.IRegisterLocationListener, IActivityPause {
	private CollectUtil collectUtil;
	private boolean isPaused = false;
	private long stopTime = System.currentTimeMillis();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		collectUtil = CollectUtil.newInstanceFromActivity(getActivity());
		collectUtil.setListener(this);
		collectUtil.beginRecord();
	}

	@Override
	public void registerListener() {
		if (getActivity() != null) {
			LocationRegesiter.regesiterListener(getActivity());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isPaused = false;
		collectUtil.resetRecord(stopTime);
	}

	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		stopTime = System.currentTimeMillis();
	}

	/**
	 * 获取页面暂停状态，在异步回调是否刷新界面和dismiss dialog
	 */
	@Override
	public boolean isPause() {
		return isPaused;
	}
}

package com.jh.permissioninterface.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 相机权限申请通过后，由发起的 Activity 或 Fragment 启动拍照 intent
 */
public class CameraIntentCallback {
	private Activity activity;
	private Fragment fragment;
	private Intent intent;
	private int requestCode;

	public CameraIntentCallback(Activity activity, Intent intent, int requestCode) {
		this.activity = activity;
		this.intent = intent;
		this.requestCode = requestCode;
	}

	public CameraIntentCallback(Fragment fragment, Intent intent, int requestCode) {
		this.fragment = fragment;
		this.intent = intent;
		this.requestCode = requestCode;
	}

	/**
	 * 权限已授予
	 */
	public void onGranted() {
		if (fragment != null) {
			fragment.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
	}
}

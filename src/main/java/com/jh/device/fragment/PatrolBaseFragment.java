package com.jh.device.fragment;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.jh.common.collect.BaseCollectFragment;

/**
 * 设备页面 Fragment 基类：屏幕尺寸
 */
public class PatrolBaseFragment extends BaseCollectFragment {
	protected int width;
	protected int height;

	/**
	 * 获取屏幕宽高（像素）
	 */
	public void getSysNum(Context mContext) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}
}

package com.jh.device.activity;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 设备页面的基类：提示信息与屏幕尺寸
 */
public class PatrolBaseEventActivity extends PatrolBasetFragmentActivity {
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

package com.jh.patrol.activity;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectActivity;

/**
 * Activity of the patrol pages: the collecting activity, with a short toast and the screen size
 * (width, height in px, after getSysNum).
 */
public class PatrolBaseActivity extends BaseCollectActivity {
	protected int width;
	protected int height;

	public void showMessage(Context context, String message) {
		if (context != null) {
			BaseToastV.getInstance(context.getApplicationContext()).showToastShort(message);
		}
	}

	public void getSysNum(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}
}

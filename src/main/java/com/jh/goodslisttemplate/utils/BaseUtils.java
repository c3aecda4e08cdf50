package com.jh.goodslisttemplate.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's measures for the goods list templates.
 */
public class BaseUtils {
	private static BaseUtils instance;
	private final Context mContext;

	private BaseUtils(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized BaseUtils getInstance(Context context) {
		if (instance == null) {
			instance = new BaseUtils(context);
		}
		return instance;
	}

	/** The screen's width in pixels. */
	public int getScreenWidth() {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}
}

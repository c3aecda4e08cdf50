package com.jh.app.util;

import android.content.Context;

/**
 * One short toast with a text or a string resource: BaseToast.getInstance(context, text).show().
 */
public class BaseToast {
	private final Context context;
	private final String text;

	private BaseToast(Context context, String text) {
		this.context = context;
		this.text = text;
	}

	public static BaseToast getInstance(Context context, String text) {
		return new BaseToast(context, text);
	}

	public static BaseToast getInstance(Context context, int resId) {
		return new BaseToast(context, context.getString(resId));
	}

	public static void show(Context context, int resId) {
		getInstance(context, resId).show();
	}

	public void show() {
		BaseToastV.getInstance(context).showToastShort(text);
	}
}

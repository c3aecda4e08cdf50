package com.jh.location;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;

/**
 * 定位失败时的提示
 */
public class LocationStatus {

	/**
	 * Shows the location component's error text; an empty text shows nothing.
	 */
	public static void showLocationErrorMsg(String errorMsg) {
		Context context = AppSystem.getInstance().getContext();
		if (context != null) {
			BaseToastV.getInstance(context).showToastShort(errorMsg);
		}
	}
}

package com.jh.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;

/**
 * Preferences that the web pages of the app keep between screens, such as the order list state
 * that the personal pages drop when they close.
 */
public class WebSpUtil {
	private static final String SP_NAME = "WebSpUtil";
	private static final String ORDER_STATUS = "orderStatus";
	private static WebSpUtil instance;

	private WebSpUtil() {
	}

	public static synchronized WebSpUtil getInstance() {
		if (instance == null) {
			instance = new WebSpUtil();
		}
		return instance;
	}

	private SharedPreferences getSp() {
		return AppSystem.getInstance().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public void clearOrderStatus() {
		getSp().edit().remove(ORDER_STATUS).apply();
	}
}

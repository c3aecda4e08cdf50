package com.jh.placerTemplate.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;

/**
 * 框架的本地存储（菜单图标、安装包版本、是否已下载新布局）。
 */
public class PlacerSharePreferences {
	private static PlacerSharePreferences instance;
	private SharedPreferences sp;

	private PlacerSharePreferences() {
		sp = AppSystem.getInstance().getContext().getSharedPreferences("PlacerTemplate", Context.MODE_PRIVATE);
	}

	public static synchronized PlacerSharePreferences getInstance() {
		if (instance == null) {
			instance = new PlacerSharePreferences();
		}
		return instance;
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void saveString(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public void saveInt(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	/**
	 * True when a downloaded layout waits to be drawn on the next refresh.
	 */
	public boolean isHaveLayout() {
		return sp.getBoolean("haveLayout", false);
	}

	public void saveHaveLayout(boolean haveLayout) {
		sp.edit().putBoolean("haveLayout", haveLayout).commit();
	}
}

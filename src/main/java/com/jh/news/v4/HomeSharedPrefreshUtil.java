package com.jh.news.v4;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;

import java.util.Date;

/**
 * Remembers, per column, the server's last modify time, when the column was last refreshed and
 * whether its turn view carries ads.
 */
public class HomeSharedPrefreshUtil {
	private static final String SPNAME = "homesharedprefresh";
	private static HomeSharedPrefreshUtil instance;
	private final SharedPreferences sp;

	private HomeSharedPrefreshUtil() {
		sp = AppSystem.getInstance().getContext().getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
	}

	public static synchronized HomeSharedPrefreshUtil getInstance() {
		if (instance == null) {
			instance = new HomeSharedPrefreshUtil();
		}
		return instance;
	}

	public long getLastModifyTime(String parentId) {
		return sp.getLong("lastmodify" + parentId, 0);
	}

	public void setLastModifyTime(String parentId, long time) {
		sp.edit().putLong("lastmodify" + parentId, time).commit();
	}

	/** The last refresh of the column, or null when it never was refreshed. */
	public Date getColumnRefreshTime(String partId) {
		long time = sp.getLong("refresh" + partId, 0);
		return time == 0 ? null : new Date(time);
	}

	public void setColumnRefreshTime(Date date, String partId) {
		sp.edit().putLong("refresh" + partId, date.getTime()).commit();
	}

	public void setPartHasTurnADs(String partId, boolean has) {
		sp.edit().putBoolean("turnad" + partId, has).commit();
	}

	public boolean getPartHasTurnADs(String partId) {
		return sp.getBoolean("turnad" + partId, false);
	}

	/** Forgets which columns carry turn-view ads. */
	public void resetTurnAD() {
		SharedPreferences.Editor editor = sp.edit();
		for (String key : sp.getAll().keySet()) {
			if (key.startsWith("turnad")) {
				editor.remove(key);
			}
		}
		editor.commit();
	}
}

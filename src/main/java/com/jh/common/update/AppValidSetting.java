package com.jh.common.update;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的应用有效性：服务端判定应用无效后记为无效，重新生效后记为有效
 */
public class AppValidSetting {
	private static final String VALID = "valid";
	private SharedPreferences sp;

	public AppValidSetting(Context context) {
		sp = context.getSharedPreferences("AppValidSetting", Context.MODE_PRIVATE);
	}

	/**
	 * Whether a verdict was ever stored.
	 */
	public boolean hasValid() {
		return sp.contains(VALID);
	}

	public boolean isValid() {
		return sp.getBoolean(VALID, true);
	}

	public void invalidApp() {
		sp.edit().putBoolean(VALID, false).commit();
	}

	public void revalidApp() {
		sp.edit().putBoolean(VALID, true).commit();
	}
}

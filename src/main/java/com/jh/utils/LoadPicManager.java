package com.jh.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The picture-loading choice for reading news, one stored value a mode: always (1 when on),
 * never (3 when on) and only on Wi-Fi (2 when on); 0 means the mode is off.
 */
public class LoadPicManager {
	private static final String SP_NAME = "loadpic_setting";
	private static final String ALWAYS = "loadpic_always";
	private static final String NO_ALWAYS = "loadpic_noalways";
	private static final String ONLY_WIFI = "loadpic_onlywifi";

	public static void setLoadPicWhenReadNews_always(Context context, int value) {
		save(context, ALWAYS, value);
	}

	public static void setLoadPicWhenReadNews_NoAlways(Context context, int value) {
		save(context, NO_ALWAYS, value);
	}

	public static void setLoadPicWhenReadNews_onlyWifi(Context context, int value) {
		save(context, ONLY_WIFI, value);
	}

	public static int getLoadImageType_always(Context context) {
		return sp(context).getInt(ALWAYS, 0);
	}

	public static int getLoadImageType_noAlways(Context context) {
		return sp(context).getInt(NO_ALWAYS, 0);
	}

	public static int getLoadImageType_onlywifi(Context context) {
		return sp(context).getInt(ONLY_WIFI, 0);
	}

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	private static void save(Context context, String key, int value) {
		sp(context).edit().putInt(key, value).commit();
	}
}

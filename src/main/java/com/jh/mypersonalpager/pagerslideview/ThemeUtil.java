package com.jh.mypersonalpager.pagerslideview;

import android.content.Context;

import com.jh.common.app.util.CommonUtils;

/**
 * Colours of the app's theme: a colour name resolves to its theme's variant (name_red,
 * name_blue, name_orange; the green theme uses the plain name), or to the plain name where the
 * theme has none.
 */
public class ThemeUtil {
	private static ThemeUtil instance;

	public static synchronized ThemeUtil getInstance() {
		if (instance == null) {
			instance = new ThemeUtil();
		}
		return instance;
	}

	public int getColorResId(Context context, String name) {
		String suffix;
		switch (CommonUtils.getThemeIndex(context)) {
		case 1:
			suffix = "_red";
			break;
		case 3:
			suffix = "_blue";
			break;
		case 4:
		case 5:
			suffix = "_orange";
			break;
		default:
			suffix = "";
			break;
		}
		int id = context.getResources().getIdentifier(name + suffix, "color", context.getPackageName());
		return id != 0 ? id : context.getResources().getIdentifier(name, "color", context.getPackageName());
	}
}

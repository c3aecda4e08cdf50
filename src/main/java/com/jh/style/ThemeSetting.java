package com.jh.style;

import android.app.Activity;
import android.content.Context;

import com.jh.common.app.util.CommonUtils;
import com.pelmedor.commonlib.R;

/**
 * The app's colour theme, chosen by the saved theme index.
 */
public class ThemeSetting {

	/** Index 1 to 5: red, green, blue, black, white; any other index is red. */
	public static int getThemeId(Context context) {
		switch (CommonUtils.getThemeIndex(context)) {
		case 2:
			return R.style.ThemeGreen;
		case 3:
			return R.style.ThemeBlue;
		case 4:
			return R.style.ThemeBlack;
		case 5:
			return R.style.ThemeWhite;
		default:
			return R.style.ThemeRed;
		}
	}

	/** Must run before the activity's views are made. */
	public static void setTheme(Activity activity) {
		activity.setTheme(getThemeId(activity));
	}
}

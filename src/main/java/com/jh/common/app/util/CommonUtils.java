package com.jh.common.app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen sizes, the saved theme index and the soft keyboard.
 */
public class CommonUtils {
	private static final String THEME_PREFS = "common_theme";
	private static final String THEME_INDEX = "themeIndex";
	/** Theme 1 (red) until the server's face style is saved. */
	private static final int DEFAULT_THEME_INDEX = 1;

	public static class Screen {
		public int widthPixels;
		public int heightPixels;
	}

	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static Screen getScreenPix(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Screen screen = new Screen();
		screen.widthPixels = dm.widthPixels;
		screen.heightPixels = dm.heightPixels;
		return screen;
	}

	/** The theme index, 1 to 5, that ThemeSetting applies. */
	public static int getThemeIndex(Context context) {
		return context.getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE).getInt(THEME_INDEX, DEFAULT_THEME_INDEX);
	}

	public static void saveThemeIndex(Context context, int themeIndex) {
		context.getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE).edit().putInt(THEME_INDEX, themeIndex).commit();
	}

	public static void hideSoftInputFromWindow(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}

package com.jh.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes of the phone's screen.
 */
public class CellphonePropertiesUtils {

	/** The screen's size in pixels. */
	public static class Screen {
		public int widthPixels;
		public int heightPixels;
	}

	public static Screen getScreenPix(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Screen screen = new Screen();
		screen.widthPixels = dm.widthPixels;
		screen.heightPixels = dm.heightPixels;
		return screen;
	}

	/** dp in pixels, rounded. */
	public static int dp2Px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}

package com.jh.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring of the project's activities (Android 5.0 and later).
 */
public class StatusBarUtils {

	public static void control(Activity activity) {
		control(activity, true);
	}

	/**
	 * true paints the status bar in the theme's colorPrimaryDark; false makes it transparent, for
	 * full screen.
	 */
	public static void control(Activity activity, boolean show) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		Window window = activity.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		TypedValue color = new TypedValue();
		if (!show) {
			window.setStatusBarColor(Color.TRANSPARENT);
		} else if (activity.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimaryDark, color, true)) {
			window.setStatusBarColor(color.data);
		}
	}
}

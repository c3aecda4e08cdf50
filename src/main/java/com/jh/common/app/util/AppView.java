package com.jh.common.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Other installed apps, found by package name.
 */
public class AppView {

	public static boolean hadInstall(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Starts the app's launcher activity; does nothing when it has none. */
	public static void startApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}

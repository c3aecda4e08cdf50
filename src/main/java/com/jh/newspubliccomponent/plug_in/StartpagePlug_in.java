package com.jh.newspubliccomponent.plug_in;

import android.content.Context;
import android.content.Intent;

import com.jh.common.app.application.AppSystem;

/**
 * The app's start page, opened when a notice has no page of its own: the activity that the
 * launcher starts.
 */
public class StartpagePlug_in {
	private static StartpagePlug_in instance;

	public static synchronized StartpagePlug_in getInstance() {
		if (instance == null) {
			instance = new StartpagePlug_in();
		}
		return instance;
	}

	public Class<?> getStartActivity() {
		Context context = AppSystem.getInstance().getContext();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		try {
			if (launch != null && launch.getComponent() != null) {
				return Class.forName(launch.getComponent().getClassName());
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}

package com.jh.common.app.util;

import android.content.Context;

import com.jh.common.update.service.UpdateUtil;

/**
 * Opens the system installer for a downloaded package.
 */
public class AppInstallUtil {

	public static void installApp(Context context, String path) {
		UpdateUtil.finishDownLoad(context, path);
	}
}

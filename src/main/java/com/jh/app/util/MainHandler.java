package com.jh.app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The one Handler of the main thread, to run code there from any thread.
 */
public class MainHandler {
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static Handler getHandler() {
		return handler;
	}
}

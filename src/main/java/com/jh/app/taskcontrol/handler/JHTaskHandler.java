package com.jh.app.taskcontrol.handler;

import android.os.Handler;
import android.os.HandlerThread;

public class JHTaskHandler {

	/** A handler whose messages run on a new background thread of the given name. */
	public static Handler getSubThreadHandler(String name) {
		HandlerThread thread = new HandlerThread(name);
		thread.start();
		return new Handler(thread.getLooper());
	}
}

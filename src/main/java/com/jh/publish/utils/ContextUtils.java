package com.jh.publish.utils;

import android.content.Context;

/**
 * Keeps the context that a publish flow began in.
 */
public class ContextUtils {
	private Context context;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}

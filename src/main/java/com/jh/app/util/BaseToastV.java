package com.jh.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows toasts from any thread; a new toast replaces the one still on screen.
 */
public class BaseToastV {
	private static BaseToastV instance;
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Toast toast;

	private BaseToastV(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized BaseToastV getInstance(Context context) {
		if (instance == null) {
			instance = new BaseToastV(context);
		}
		return instance;
	}

	public void showToastShort(String text) {
		show(text, Toast.LENGTH_SHORT);
	}

	public void showToastLong(String text) {
		show(text, Toast.LENGTH_LONG);
	}

	private void show(final String text, final int duration) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (toast != null) {
					toast.cancel();
				}
				toast = Toast.makeText(context, text, duration);
				toast.show();
			}
		});
	}
}

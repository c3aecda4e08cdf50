package com.talrinor.maframe;

import android.os.Handler;
import android.os.Looper;

public class ResultNotifier {
	private final ResultHandler handler;
	private final Handler main = new Handler(Looper.getMainLooper());

	public ResultNotifier(ResultHandler handler) {
		this.handler = handler;
	}

	public boolean notifyStart() {
		return handler == null || handler.onStart();
	}

	public void notifySuccess(final Object data, final String msg) {
		main.post(new Runnable() {
			@Override
			public void run() {
				if (handler != null) {
					handler.onSuccess(data, msg);
					handler.onFinish();
				}
			}
		});
	}

	public void notifyFailure(final int code, final String msg) {
		main.post(new Runnable() {
			@Override
			public void run() {
				if (handler != null) {
					handler.onFailure(code, msg);
					handler.onFinish();
				}
			}
		});
	}
}

package com.jh.common.messagecenter.util;

import android.os.Handler;
import android.os.Looper;

import com.jh.eventControler.EventControler;

/**
 * 等待应答的倒计时：startTime 后 timeOut 毫秒内未 stopTime，则发出 TimeOutEvent
 */
public class CountDownUtil {
	/**
	 * 等待应答超时
	 */
	public static class TimeOutEvent {
	}

	private static CountDownUtil instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int timeOut = 10 * 1000;
	private final Runnable timeOutRunnable = new Runnable() {
		@Override
		public void run() {
			EventControler.getDefault().post(new TimeOutEvent());
		}
	};

	public static synchronized CountDownUtil getInstance() {
		if (instance == null) {
			instance = new CountDownUtil();
		}
		return instance;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public void startTime() {
		handler.removeCallbacks(timeOutRunnable);
		handler.postDelayed(timeOutRunnable, timeOut);
	}

	public void stopTime() {
		handler.removeCallbacks(timeOutRunnable);
	}
}

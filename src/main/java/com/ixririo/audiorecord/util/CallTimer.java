/*
 * Posts a self-repeating Handler callback that reports elapsed whole seconds to a listener about
 * once a second, on a schedule kept in step with the last report time. init must run before
 * periodicUpdateTimer; cancelTimer stops the cycle, and resetStartCallTime moves the start forward
 * to leave out pauses.
 */
package com.ixririo.audiorecord.util;

import android.os.Handler;
import android.os.SystemClock;

/**
 * The implicit Handler constructor binds to the creating thread's Looper, so the timer must be
 * built on a thread that has one.
 */
public class CallTimer extends Handler {
	private static final String TAG = "CallTimer";

	protected OnTickListener mListener;

	private PeriodicTimerCallback mTimerCallback;

	private long mDelay = 0;
	private long mInterval;
	private long mStartCallTime;
	private long mLastReportedTime;

	private boolean mTimerRunning;

	private class PeriodicTimerCallback implements Runnable {

		@Override
		public void run() {
			mTimerRunning = false;
			periodicUpdateTimer();
		}

	}

	public CallTimer(OnTickListener listener) {
		mListener = listener;
		mTimerCallback = new PeriodicTimerCallback();
	}

	public void init() {
		mInterval = 1000;
		long currentTime = SystemClock.uptimeMillis();
		mLastReportedTime = currentTime;
		mStartCallTime = currentTime;
	}

	public void periodicUpdateTimer() {
		// The flag stops a second call from posting a duplicate callback; run clears it before
		// rescheduling.
		if (!mTimerRunning) {
			mTimerRunning = true;
			long now = SystemClock.uptimeMillis();

			// Steps to the first interval boundary after now: a last report at 5000 and now at
			// 7300 give 8000.
			long nextReportTime = mLastReportedTime + mInterval;
			while (now >= nextReportTime) {
				nextReportTime = nextReportTime + mInterval;
			}
			postAtTime(mTimerCallback, nextReportTime);
			mLastReportedTime = nextReportTime;
			long callTime = now - mStartCallTime;
			updateElapsedTime(callTime);
		}
	}

	protected void updateElapsedTime(long callTime) {
		if (mListener != null) {
			mListener.onTickForCallTimeElapsed(callTime / 1000);
		}
	}

	public void cancelTimer() {
		removeCallbacks(mTimerCallback);
		mTimerRunning = false;
	}

	public boolean bTimerRunning() {
		return mTimerRunning;
	}

	public void resetStartCallTime(long delay) {
		mStartCallTime = mStartCallTime + delay;
	}

	public interface OnTickListener {
		public void onTickForCallTimeElapsed(long timeElapsed);

	}
}

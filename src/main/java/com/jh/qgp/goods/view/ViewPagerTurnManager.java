/*
 * Drives automatic page turning for an AutoTurnViewPager with one self-rescheduling Runnable on a
 * main-thread Handler: startTurn arms it for 3000 ms, each run advances the pager and posts itself
 * again, and stopTurn or clearRunnable cancel the pending post.
 */
package com.jh.qgp.goods.view;

import android.os.Handler;
import android.os.Looper;

public class ViewPagerTurnManager {
	public static int count = 0;
	public boolean isTurnEnable = true;
	private static final int POST_DELAYED_TIME = 3000;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	private AutoTurnViewPager view;

	public ViewPagerTurnManager(AutoTurnViewPager view) {
		this.view = view;
	}

	public void startTurn() {
		if (isTurnEnable) {
			mHandler.postDelayed(runnable, POST_DELAYED_TIME);
		}
	}

	private void turnNextPage() {
		// Checked on every tick, so setTurnEnabled(false) ends the loop at the next run even
		// though the pending post is not removed.
		if (isTurnEnable) {
			view.selectedNextPager();
			mHandler.postDelayed(runnable, POST_DELAYED_TIME);
		}
	}

	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			turnNextPage();
		}
	};

	public void stopTurn() {
		mHandler.removeCallbacks(runnable);
	}

	public void restratTurn() {
		startTurn();
	}

	public void clearRunnable() {
		mHandler.removeCallbacks(runnable);
	}

	public void setTurnEnabled(boolean isTurnEnable) {
		this.isTurnEnable = isTurnEnable;
	}
	
}

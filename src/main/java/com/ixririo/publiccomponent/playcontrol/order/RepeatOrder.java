/*
 * Replays the current item on auto, while next and back still cycle through the list as LoopOrder
 * does.
 */
package com.ixririo.publiccomponent.playcontrol.order;

import java.util.List;

public class RepeatOrder<T> extends LoopOrder<T> {

	public RepeatOrder(List<T> list, int cur) {
		super(list, cur);
	}

	public T auto() {
		return current();
	}

	private static final long ERROR_TIME = 60 * 1000;
	private static final int ERROR_COUNT = 5;

	private long mFirstErrorTime = 0;
	private int mErrorCount = 0;

	public T error() {
		if (mErrorCount++ == 0) {
			mFirstErrorTime = System.currentTimeMillis();
		}

		if (mErrorCount >= ERROR_COUNT) {

			long time = Math.abs(System.currentTimeMillis() - mFirstErrorTime);
			if (time < ERROR_TIME) {
				mErrorCount = 0;
				return null;
			} else {
				mErrorCount = 0;
			}
		}
		// Uses the same throttle as Order.error, with this class's own counters, but advances with
		// next rather than auto. A failing item is therefore skipped instead of replayed.
		return mList.size() >= 2 ? next() : null;
	}

}

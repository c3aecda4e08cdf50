package com.norradex.goldappInterface.interfaces;

import android.content.Context;

/**
 * Tells whether new earnings wait to be seen.
 */
public interface IShowNewEarnSpot {
	boolean showNewEarnSpot(Context context);
}

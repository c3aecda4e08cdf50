package com.norradex.goldappInterface.interfaces;

import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Registers the receiver that clears the gold notifications.
 */
public interface IClearGoldNotifcation {
	void registerClearReceiver(LocalBroadcastManager localBroadcastManager, IntentFilter filter);
}

package com.jh.common.appmanager;

/**
 * An activity that can close itself and everything above it (AppManager.exitActivities).
 */
public interface IRootCancel {
	void cancel();
}

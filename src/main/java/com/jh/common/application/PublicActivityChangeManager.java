package com.jh.common.application;

/**
 * Told by the base activities when one of them goes away; keeps the last one's name.
 */
public class PublicActivityChangeManager {
	private static PublicActivityChangeManager instance = new PublicActivityChangeManager();
	private String lastActivity;

	public static PublicActivityChangeManager getInstance() {
		return instance;
	}

	public void activityChanged(String activityName) {
		lastActivity = activityName;
	}
}

package com.jh.cache;

/**
 * What happened to cached data that a CacheObjectObserver watches.
 */
public enum CacheState {
	/** The data changed; read it again. */
	CHANGEED,
	/** The data is gone, e.g. after logout. */
	CLEAR
}

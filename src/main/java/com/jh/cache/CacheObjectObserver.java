package com.jh.cache;

/**
 * Watches cached data: told when it changes or is cleared, and when loading it failed.
 */
public interface CacheObjectObserver {
	void update(CacheState cacheState);

	void error(String error);
}

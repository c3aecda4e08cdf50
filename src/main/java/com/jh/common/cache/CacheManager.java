package com.jh.common.cache;

import com.jh.common.app.application.AppSystem;

/**
 * Entry to the application's caches.
 */
public class CacheManager {
	private static final CacheManager instance = new CacheManager();

	public static CacheManager getInstance() {
		return instance;
	}

	public FileCache getFileCache() {
		return FileCache.getInstance(AppSystem.getInstance().getContext());
	}
}

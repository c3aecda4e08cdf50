package com.jh.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Pictures held in memory by address, up to an eighth of the memory the app may use; the least
 * recently used go first.
 */
public class MemoryCache {
	private static MemoryCache instance;

	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	private MemoryCache() {
	}

	public static synchronized MemoryCache getInstance(Context context) {
		if (instance == null) {
			instance = new MemoryCache();
		}
		return instance;
	}

	public Bitmap get(String url) {
		return cache.get(url);
	}

	public void put(String url, Bitmap bitmap) {
		if (url != null && bitmap != null) {
			cache.put(url, bitmap);
		}
	}

	/** Bytes of the pictures held. */
	public long getMemoryCacheSize() {
		return cache.size();
	}

	public void clear() {
		cache.evictAll();
	}
}

package com.jh.common.cache;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space of the external storage.
 */
public class JHExternalStorage {

	/** Whether fewer than the given number of bytes are free on the external storage. */
	public static boolean isFull(long bytes) {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getAvailableBytes() < bytes;
	}
}

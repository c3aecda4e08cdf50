package com.jh.common.application;

import android.content.Context;

import java.io.File;

/**
 * Deletes the app's own stored data.
 */
public class DataCleanManager {

	/** Deletes the internal cache, files, databases and shared preferences. */
	public static void cleanAllInternal(Context context) {
		File dataDir = context.getFilesDir().getParentFile();
		deleteChildren(context.getCacheDir());
		deleteChildren(context.getFilesDir());
		deleteChildren(new File(dataDir, "databases"));
		deleteChildren(new File(dataDir, "shared_prefs"));
	}

	private static void deleteChildren(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				deleteChildren(f);
			}
			f.delete();
		}
	}
}

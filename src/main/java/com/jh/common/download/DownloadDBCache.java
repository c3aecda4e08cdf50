package com.jh.common.download;

import android.content.Context;

/**
 * What the download service holds for one address: a download deleted by the user is dropped from
 * it, so a running transfer of that address stops and leaves no partial file behind.
 */
public class DownloadDBCache {
	private static DownloadDBCache instance;

	private DownloadDBCache() {
	}

	public static synchronized DownloadDBCache getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadDBCache();
		}
		return instance;
	}

	/** Forgets the download of this address; the service deletes its temporary file on stop. */
	public void deleteTable(String url) {
		DownloadService.getInstance().stopDownload(url);
	}
}

package com.jh.common.download;

/**
 * Told about every download of DownloadService (addGlobalListener), each known by its address.
 */
public interface GlobalDownLoadListener extends DownloadListener {
	void setDownloadAllSize(String url, float allSize);

	void setDownloadedSize(String url, float downloadedSize);

	void setDownloadedSize(String url, float downloadedSize, float allSize);
}

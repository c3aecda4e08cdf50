package com.jh.common.download;

/**
 * 下载进度和结果的回调，在主线程调用；大小以字节计
 */
public interface DownloadListener {
	void setDownAllSize(float downLoadAllSize);

	void setDownloadedSize(float downloadedSize);

	void success(String srcUrl, String saveLocation);

	void failed(String srcUrl, Exception e);
}

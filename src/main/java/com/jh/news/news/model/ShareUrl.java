/*
 * Holds one share-picture URL string behind a plain getter and setter.
 */
package com.jh.news.news.model;

public class ShareUrl {
	private String SharePicUrl;

	public String getSharePicUrl() {
		return SharePicUrl;
	}

	public void setSharePicUrl(String sharePicUrl) {
		SharePicUrl = sharePicUrl;
	}
}

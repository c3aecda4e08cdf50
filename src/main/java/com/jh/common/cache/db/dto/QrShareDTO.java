package com.jh.common.cache.db.dto;

/**
 * A stored QR code share: its key (MD5 of the share info), the QR image file, the short URL and the
 * time after which it expires.
 */
public class QrShareDTO {
	private String key;
	private String qrImageUrl;
	private String shortUrl;
	private long time;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getQrImageUrl() {
		return qrImageUrl;
	}

	public void setQrImageUrl(String qrImageUrl) {
		this.qrImageUrl = qrImageUrl;
	}

	public String getShortUrl() {
		return shortUrl;
	}

	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}

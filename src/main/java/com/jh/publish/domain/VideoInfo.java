package com.jh.publish.domain;

import java.io.Serializable;

/**
 * A video of the device's media store: its file, size in bytes, length in ms and thumbnail file.
 */
public class VideoInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String url;
	private String thumbnail;
	private int totalsize;
	private int duration;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public int getTotalsize() {
		return totalsize;
	}

	public void setTotalsize(int totalsize) {
		this.totalsize = totalsize;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
}

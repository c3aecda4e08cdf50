package com.jh.jhwebview.liveformobile.dto;

/**
 * 网页传来的直播视频地址（url 编码）
 */
public class ToLiveVideoDTO {
	private String linkUrl;

	public String getLinkUrl() {
		return linkUrl;
	}
}

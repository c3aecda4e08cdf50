package com.jh.jhwebview.video;

/**
 * 回传网页的录像结果
 */
public class VideoRecordCTWParam {
	private VideoFileInfo info;

	public void setInfo(VideoFileInfo info) {
		this.info = info;
	}
}

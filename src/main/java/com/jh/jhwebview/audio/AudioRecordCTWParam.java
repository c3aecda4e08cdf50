package com.jh.jhwebview.audio;

/**
 * 回传网页的录音结果
 */
public class AudioRecordCTWParam {
	private AudioFileInfo fileInfo;

	public void setFileInfo(AudioFileInfo fileInfo) {
		this.fileInfo = fileInfo;
	}
}

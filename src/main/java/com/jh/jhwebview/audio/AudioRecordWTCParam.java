package com.jh.jhwebview.audio;

/**
 * 网页传来的录音参数（时长单位毫秒）
 */
public class AudioRecordWTCParam {
	private int minLength;
	private int maxLength;
	/** 分流上传地址，为空时走普通上传 */
	private String voiceUploadUrl;

	public int getMinLength() {
		return minLength;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public String getVoiceUploadUrl() {
		return voiceUploadUrl;
	}
}

package com.jh.comuploadinterface.dto;

/**
 * Upload file category, each with a fixed numeric code: file 10, picture 20, audio 30, video 40.
 */
public enum UploadFileType {
	file(10), picture(20), audio(30), video(40);

	/**
	 * Every constant sets this in its constructor, so the 0 default is never seen.
	 */
	private int value = 0;

	UploadFileType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}

/*
 * Holds one local video's display data for the list: name, creation time and length as
 * ready-to-show strings, the local file path used to load the thumbnail, a numeric seconds value,
 * and the selected and playing flags that the adapter reads and changes. Plain getters and setters
 * with no validation, so any field may be null.
 */
package com.ixririo.videorecord.entity;

public class LocalVideoDTO {
	private String audioName;
	private String audioCreateTime;
	private String audioPlayLength;
	private String audioLocalUrl;
	/**
	 * Kept apart from the length string; nothing in this class keeps the two in step.
	 */
	private long seconds;
	private boolean selected;// 是否被选中
	private boolean playing; // 是否正在播放
	private String firstPingYing; // 名字首字符拼音

	public String getAudioName() {
		return audioName;
	}

	public void setAudioName(String audioName) {
		this.audioName = audioName;
	}

	public String getAudioCreateTime() {
		return audioCreateTime;
	}

	public void setAudioCreateTime(String audioCreateTime) {
		this.audioCreateTime = audioCreateTime;
	}

	public String getAudioPlayLength() {
		return audioPlayLength;
	}

	public void setAudioPlayLength(String audioPlayLength) {
		this.audioPlayLength = audioPlayLength;
	}

	public String getAudioLocalUrl() {
		return audioLocalUrl;
	}

	public void setAudioLocalUrl(String audioLocalUrl) {
		this.audioLocalUrl = audioLocalUrl;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public String getFirstPingYing() {
		return firstPingYing;
	}

	public void setFirstPingYing(String firstPingYing) {
		this.firstPingYing = firstPingYing;
	}

	public long getSeconds() {
		return seconds;
	}

	public void setSeconds(long seconds) {
		this.seconds = seconds;
	}
}

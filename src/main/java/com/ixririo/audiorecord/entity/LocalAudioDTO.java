/*
 * Holds one local recording's display strings (name, creation time, play length), its local path,
 * a duration in seconds and a firstPingYing string, along with the selected and playing flags that
 * LocalAudiosAdapter reads and flips. It is a plain bean with no checks: strings start as null,
 * the flags as false and seconds as 0 until they are set.
 */
package com.ixririo.audiorecord.entity;

public class LocalAudioDTO {
	private String audioName;
	private String audioCreateTime;
	private String audioPlayLength;
	private String audioLocalUrl;
	private boolean selected;
	private boolean playing;
	private long seconds;
	private String firstPingYing;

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

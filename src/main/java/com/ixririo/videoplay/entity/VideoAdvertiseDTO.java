/*
 * Extends the advertisement response type with local data: ad type, local file path, request
 * count, last play time, a success flag and a duration. The added fields are plain values set by
 * callers, and nothing here updates them itself.
 */
package com.ixririo.videoplay.entity;

import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

import java.io.Serializable;

/**
 * 视频广告DTO
 */
public class VideoAdvertiseDTO extends AdvertiseResponseDTO implements Serializable{
	
	/**
	 * When deserialized, superclass fields are restored only if the superclass is Serializable.
	 * Otherwise its no-argument constructor runs for them instead.
	 */
	private static final long serialVersionUID = 1L;
	private int mADType; //广告类型

	private String mLocalPath; //广告的本地路径
	private int mCountRequest; //广告位的申请次数
	private long mLastPlay; //广告的上次播放时间
	private boolean mSuccess;
	private int mDuration;

	public int getADType() {
		return mADType;
	}

	public void setADType(int aDType) {
		mADType = aDType;
	}

	public String getLocalPath() {
		return mLocalPath;
	}

	public void setLocalPath(String localPath) {
		mLocalPath = localPath;
	}

	public int getCountRequest() {
		return mCountRequest;
	}

	public void setCountRequest(int countRequest) {
		this.mCountRequest = countRequest;
	}

	public long getLastPlay() {
		return mLastPlay;
	}

	public void setLastPlay(long lastPlay) {
		this.mLastPlay = lastPlay;
	}

	public boolean isSuccess() {
		return mSuccess;
	}

	public void setSuccess(boolean success) {
		this.mSuccess = success;
	}

	public int getDuration() {
		return mDuration;
	}

	public void setDuration(int duration) {
		mDuration = duration;
	}
}

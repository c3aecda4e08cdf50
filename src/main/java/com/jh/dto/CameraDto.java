/*
 * A Serializable mutable record of one camera. It holds identifiers (UID, UIDRequest,
 * SerialNumber, channelNo, MAC, JHmac), AuthKey, ApplyName, account and password strings, three
 * play URLs, a live domain and two boolean flags. Every field is private and uninitialised with a
 * plain getter and setter, so strings start null and flags start false. Nothing is validated or
 * derived.
 */
package com.jh.dto;

import java.io.Serializable;

public class CameraDto implements  Serializable {
	private String UID;//摄像头设备唯一标识
	private String AuthKey;
	private String ApplyName;
	private String UIDRequest;
	/**
	 * There are three playback addresses, one per protocol named in the field, and nothing here
	 * requires any of them to be set.
	 */
	private String PlayHlsUrl;
	private String PlayRtmpUrl;
	private String PlayFlvUrl;
	private boolean IsBindStore;
	private boolean IsGbDevice;
	/**
	 * The boolean accessors drop the Is prefix: isGbDevice and setGbDevice use IsGbDevice, and
	 * isBindStore and setBindStore use IsBindStore.
	 */
	public boolean isGbDevice() {
		return IsGbDevice;
	}
	
	public void setGbDevice(boolean isGbDevice) {
		IsGbDevice = isGbDevice;
	}
	
	public boolean isBindStore() {
		return IsBindStore;
	}
	public void setBindStore(boolean isBindStore) {
		IsBindStore = isBindStore;
	}
	private String SerialNumber;

	private String password;
	private String account;//账号

	public String getPlayHlsUrl() {
		return PlayHlsUrl;
	}

	public void setPlayHlsUrl(String playHlsUrl) {
		PlayHlsUrl = playHlsUrl;
	}

	public String getPlayRtmpUrl() {
		return PlayRtmpUrl;
	}

	public void setPlayRtmpUrl(String playRtmpUrl) {
		PlayRtmpUrl = playRtmpUrl;
	}

	public String getPlayFlvUrl() {
		return PlayFlvUrl;
	}

	public void setPlayFlvUrl(String playFlvUrl) {
		PlayFlvUrl = playFlvUrl;
	}

	public String getUIDRequest() {
		return UIDRequest;
	}

	public void setUIDRequest(String UIDRequest) {
		this.UIDRequest = UIDRequest;
	}

	public String getApplyName() {
		return ApplyName;
	}

	public void setApplyName(String applyName) {
		ApplyName = applyName;
	}

	public String getAuthKey() {
		return AuthKey;
	}

	public void setAuthKey(String authKey) {
		AuthKey = authKey;
	}

	private String MAC;//设备码
	public String getMAC() {
		return MAC;
	}
	public void setMAC(String mAC) {
		MAC = mAC;
	}
/**
 * The channel number is kept as a string and is not parsed or checked here.
 */
private String channelNo;//设备通道

	public String getUID() {
		return UID;
	}
	public void setUID(String uID) {
		UID = uID;
	}
	public String getChannelNo() {
		return channelNo;
	}
	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	private String LiveDomain;

	public String getLiveDomain() {
		return LiveDomain;
	}

	public void setLiveDomain(String liveDomain) {
		LiveDomain = liveDomain;
	}

	/**
	 * These accessors come before the JHmac declaration, which Java allows because member order
	 * within a class does not matter.
	 */
	public String getJHmac() {
		return JHmac;
	}

	public void setJHmac(String jHmac) {
		JHmac = jHmac;
	}

	private String JHmac;


	public String getSerialNumber() {
		return SerialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

}

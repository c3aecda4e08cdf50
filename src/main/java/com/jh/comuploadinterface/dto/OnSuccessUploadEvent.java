package com.jh.comuploadinterface.dto;

/**
 * Event that carries a file whose upload succeeded, together with the network URL it was given.
 */
public class OnSuccessUploadEvent {
	
	private UploadFileInfo info;
	private String upLoadNetUrl;
	public String getUpLoadNetUrl() {
		return upLoadNetUrl;
	}

	public void setUpLoadNetUrl(String upLoadNetUrl) {
		this.upLoadNetUrl = upLoadNetUrl;
	}

	public UploadFileInfo getInfo() {
		return info;
	}

	public void setInfo(UploadFileInfo info) {
		this.info = info;
	}
}

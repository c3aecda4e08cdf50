package com.jh.templateinterface.event;

/**
 * Answer of the QR code request; imgUrl holds the server's reply.
 */
public class QRcodeUrlEvent {
	private String imgUrl;

	public QRcodeUrlEvent(String msg, int tag) {
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}

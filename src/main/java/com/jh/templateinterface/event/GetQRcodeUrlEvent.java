package com.jh.templateinterface.event;

/**
 * Asks for the QR code of the image at imgUrl; the answer comes back as a QRcodeUrlEvent.
 */
public class GetQRcodeUrlEvent {
	private String imgUrl;

	public GetQRcodeUrlEvent(String msg, int tag) {
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}

package com.jh.qgp.bussiness;

/**
 * The app whose shop settings are asked for, and where its mask picture is shown.
 */
public class BussinessBaseNewReqDTO {
	private String appId;
	private int maskPicLocal;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setMaskPicLocal(int maskPicLocal) {
		this.maskPicLocal = maskPicLocal;
	}
}

package com.jh.qgp.dto.share;

/**
 * The share content that the server words for a business object.
 */
public class ShareResDTO {
	private String ShareUrl;
	private String ShareLogo;
	private String ShareTitle;
	private String Content;
	private int ShareType;

	public String getShareUrl() {
		return ShareUrl;
	}

	public String getShareLogo() {
		return ShareLogo;
	}

	public String getShareTitle() {
		return ShareTitle;
	}

	public String getContent() {
		return Content;
	}

	public int getShareType() {
		return ShareType;
	}
}

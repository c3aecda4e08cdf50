package com.jh.qgp.dto.share;

/**
 * Request body of the share content: {"param": ...}.
 */
public class ShareReqDTO {
	private ShareReqMainDTO param;

	public void setParam(ShareReqMainDTO param) {
		this.param = param;
	}
}

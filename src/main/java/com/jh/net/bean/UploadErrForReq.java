package com.jh.net.bean;

/**
 * The com.jh.net name of the failed-request record in com.jh.network.netconent.bean.
 */
public class UploadErrForReq extends com.jh.network.netconent.bean.UploadErrForReq {
	public UploadErrForReq() {
	}

	public UploadErrForReq(String url, String reqDto, String errorName, int errCode, String errString) {
		super(url, reqDto, errorName, errCode, errString);
	}
}

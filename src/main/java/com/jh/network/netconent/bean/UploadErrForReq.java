/*
 * Mutable record of one failed request: its URL, request payload, error name, numeric error code
 * and error text. It is the argument IUpLoadErrForReq implementations receive, built empty and
 * filled through setters, or filled at once by the five-argument constructor.
 */
package com.jh.network.netconent.bean;

public class UploadErrForReq {
	private String reqUrl;
	private String reqDto;
	private String errName;
	private int errCode;
	private String errString;



	public String getReqUrl() {
		return reqUrl;
	}

	public void setReqUrl(String reqUrl) {
		this.reqUrl = reqUrl;
	}

	public String getReqDto() {
		return reqDto;
	}

	public void setReqDto(String reqDto) {
		this.reqDto = reqDto;
	}

	public String getErrName() {
		return errName;
	}

	public void setErrName(String errName) {
		this.errName = errName;
	}

	public int getErrCode() {
		return errCode;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	public String getErrString() {
		return errString;
	}

	public void setErrString(String errString) {
		this.errString = errString;
	}

	public UploadErrForReq(){

	}

	/**
	 * Argument order is URL, payload, error name, code, text; the four string parameters compile
	 * in any order, so a swap silently lands values in the wrong fields.
	 */
	public UploadErrForReq(String url,String reqDto,String errorName,int errCode,String errString){
		this.reqUrl = url;
		this.reqDto = reqDto;
		this.errName = errorName;
		this.errCode = errCode;
		this.errString= errString;
	}




}

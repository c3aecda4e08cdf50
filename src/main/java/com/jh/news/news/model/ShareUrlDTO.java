package com.jh.news.news.model;

/**
 * 分享图片地址的返回
 */
public class ShareUrlDTO {
	private boolean IsSuccess;
	private String Message;
	private ShareUrl Data;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.IsSuccess = isSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		this.Message = message;
	}

	public ShareUrl getData() {
		return Data;
	}

	public void setData(ShareUrl data) {
		this.Data = data;
	}
}

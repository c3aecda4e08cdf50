package com.jh.news.v4;

/**
 * 新闻浏览数的返回
 */
public class QueryViewCountDto {
	private boolean IsSuccess;
	private String Message;
	private int Data;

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

	public int getData() {
		return Data;
	}

	public void setData(int data) {
		this.Data = data;
	}
}

package com.jh.news.mycomment.model.dto;

import java.io.Serializable;

/**
 * 我的评论的返回
 */
public class ReturnMyCommentsDTO implements Serializable {
	private boolean IsSuccess;
	private String Message;
	private MyCommentsBean Data;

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

	public MyCommentsBean getData() {
		return Data;
	}

	public void setData(MyCommentsBean data) {
		this.Data = data;
	}
}

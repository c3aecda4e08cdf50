package com.jh.news.imageandtest.bean;

import com.jh.templateinterface.model.SideiItemDto;
import java.util.List;

/**
 * 一级栏目的返回
 */
public class ReturnSildeItemDto {
	private boolean IsSuccess;
	private String Message;
	private List<SideiItemDto> Data;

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

	public List<SideiItemDto> getData() {
		return Data;
	}

	public void setData(List<SideiItemDto> data) {
		this.Data = data;
	}
}

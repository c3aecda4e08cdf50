/*
 * Reply to a publish-list request, filled by GsonUtil.parseMessage from the server JSON. The
 * presenter reads only Data, treating null as failure and an empty list as no more items.
 */
package com.jh.news.mypublish.model.dto;

import com.jh.common.bean.ReturnInfo;
import com.jh.news.news.model.PublishDto;

import java.util.List;

public class PublishResponseDto extends ReturnInfo{
	int Code;

	List<PublishDto> Data;

	String ErrorMessage;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public List<PublishDto> getData() {
		return Data;
	}

	public void setData(List<PublishDto> data) {
		Data = data;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

}

package com.jh.news.imageandtest.bean;

import com.jh.news.news.model.HotSpotNewsDTO;
import java.util.List;

/**
 * 轮播热点的返回
 */
public class ReturnTurnViewInfoDto {
	private boolean IsSuccess;
	private String Message;
	private List<HotSpotNewsDTO> Data;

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

	public List<HotSpotNewsDTO> getData() {
		return Data;
	}

	public void setData(List<HotSpotNewsDTO> data) {
		this.Data = data;
	}
}

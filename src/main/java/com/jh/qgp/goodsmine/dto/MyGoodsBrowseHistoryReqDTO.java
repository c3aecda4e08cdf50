package com.jh.qgp.goodsmine.dto;

public class MyGoodsBrowseHistoryReqDTO {
	private String AppId;
	private String PageIndex;
	private String PageSize;
	private String UserId;

	public void setAppId(String value) {
		this.AppId = value;
	}

	public void setPageIndex(String value) {
		this.PageIndex = value;
	}

	public void setPageSize(String value) {
		this.PageSize = value;
	}

	public void setUserId(String value) {
		this.UserId = value;
	}
}

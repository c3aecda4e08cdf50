package com.jh.qgp.goodsmine.dto;

public class MyCollectionChildGoodsReqDTO {
	private String ChannelId;
	private int PageIndex;
	private int PageSize;
	private String UserId;

	public void setChannelId(String value) {
		this.ChannelId = value;
	}

	public void setPageIndex(int value) {
		this.PageIndex = value;
	}

	public void setPageSize(int value) {
		this.PageSize = value;
	}

	public void setUserId(String value) {
		this.UserId = value;
	}
}

package com.jh.qgp.goodsmine.dto;

import java.util.List;

import com.jh.qgp.base.BaseQGPEvent;

public class MyShopsBrowseHistoryEventDTO extends BaseQGPEvent {
	private String msg;
	private List<MyCollectShopResDTO> shopLists;
	private boolean success;

	public void setMsg(String value) {
		this.msg = value;
	}

	public List<MyCollectShopResDTO> getShopLists() {
		return shopLists;
	}

	public void setShopLists(List<MyCollectShopResDTO> value) {
		this.shopLists = value;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean value) {
		this.success = value;
	}
}

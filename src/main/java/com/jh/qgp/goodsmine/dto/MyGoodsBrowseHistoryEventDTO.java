package com.jh.qgp.goodsmine.dto;

import java.util.List;

import com.jh.qgp.base.BaseQGPEvent;

public class MyGoodsBrowseHistoryEventDTO extends BaseQGPEvent {
	private List<MyGoodsBrowseHistoryResDTO> browseGoodsLists;
	private String msg;
	private boolean success;

	public List<MyGoodsBrowseHistoryResDTO> getBrowseGoodsLists() {
		return browseGoodsLists;
	}

	public void setBrowseGoodsLists(List<MyGoodsBrowseHistoryResDTO> value) {
		this.browseGoodsLists = value;
	}

	public void setMsg(String value) {
		this.msg = value;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean value) {
		this.success = value;
	}
}

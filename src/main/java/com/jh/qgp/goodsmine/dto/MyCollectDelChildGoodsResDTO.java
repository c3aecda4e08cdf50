package com.jh.qgp.goodsmine.dto;

import java.util.ArrayList;

public class MyCollectDelChildGoodsResDTO {
	private String ChannelId;
	private ArrayList<String> ColKeyList;
	private int ColType;
	private String UserId;

	public void setChannelId(String value) {
		this.ChannelId = value;
	}

	public void setColKeyList(ArrayList<String> value) {
		this.ColKeyList = value;
	}

	public void setColType(int value) {
		this.ColType = value;
	}

	public void setUserId(String value) {
		this.UserId = value;
	}
}

package com.jh.live.storeenter.dto.resp;

/**
 * 营业面积类型：键与显示文字
 */
public class ResBusinessStoreSizeTypes {
	private int key;
	private String value;

	public int getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}

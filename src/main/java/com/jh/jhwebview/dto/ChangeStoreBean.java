package com.jh.jhwebview.dto;

/**
 * 网页传来的切换门店参数
 */
public class ChangeStoreBean {
	private String storeId;

	public String getStoreId() {
		return storeId;
	}
}

package com.jh.live.storeenter.dto.resp;

/**
 * 所属行业：编号、名称、是否已选（1 是）
 */
public class ResBusinessCategory {
	private String categoryCode;
	private String categoryName;
	private int isChecked;

	public String getCategoryCode() {
		return categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public int getIsChecked() {
		return isChecked;
	}
}

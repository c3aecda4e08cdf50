package com.jh.jhwebview.dto;

/**
 * 网页传给本地的业务参数
 */
public class WVBusinessDTO {
	private int businessType;
	private String businessJson;

	public int getBusinessType() {
		return businessType;
	}

	public void setBusinessType(int businessType) {
		this.businessType = businessType;
	}

	public String getBusinessJson() {
		return businessJson;
	}

	public void setBusinessJson(String businessJson) {
		this.businessJson = businessJson;
	}
}

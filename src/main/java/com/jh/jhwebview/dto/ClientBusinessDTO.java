package com.jh.jhwebview.dto;

/**
 * 本地回调给网页的业务结果
 */
public class ClientBusinessDTO {
	private int businessType;
	private int code;
	private String message;
	private String businessJson;

	public int getBusinessType() {
		return businessType;
	}

	public void setBusinessType(int businessType) {
		this.businessType = businessType;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getBusinessJson() {
		return businessJson;
	}

	public void setBusinessJson(String businessJson) {
		this.businessJson = businessJson;
	}
}

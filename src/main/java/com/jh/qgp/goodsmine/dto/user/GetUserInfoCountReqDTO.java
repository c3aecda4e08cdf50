package com.jh.qgp.goodsmine.dto.user;

public class GetUserInfoCountReqDTO {
	private String EsAppId;
	private String UserId;

	public void setEsAppId(String value) {
		this.EsAppId = value;
	}

	public void setUserId(String value) {
		this.UserId = value;
	}
}

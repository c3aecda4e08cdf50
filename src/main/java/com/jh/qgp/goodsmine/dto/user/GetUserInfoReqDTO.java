package com.jh.qgp.goodsmine.dto.user;

public class GetUserInfoReqDTO {
	private String AppId;
	private String UserId;

	public void setAppId(String value) {
		this.AppId = value;
	}

	public void setUserId(String value) {
		this.UserId = value;
	}
}

package com.jh.qgp.goodsmine.dto.user;

public class UserLogisticsInfoResp {
	private UserLogisticsInfoResp_Data Data;
	private String Message;
	private boolean Success;

	public UserLogisticsInfoResp_Data getData() {
		return Data;
	}

	public void setMessage(String value) {
		this.Message = value;
	}

	public boolean isSuccess() {
		return Success;
	}
}

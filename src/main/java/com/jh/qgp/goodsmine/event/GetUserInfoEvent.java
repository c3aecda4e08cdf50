package com.jh.qgp.goodsmine.event;

import com.jh.qgp.base.BaseQGPEvent;

public class GetUserInfoEvent extends BaseQGPEvent {
	public static final String UPDATE_USER_INFO = "update_user_info";
	public static final String USER_INFO = "user_info";
	public static final String USER_INFO_COUNT = "user_info_count";
	private String errorMessage;
	private boolean success;
	private String type;

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String value) {
		this.errorMessage = value;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean value) {
		this.success = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}

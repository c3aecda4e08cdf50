package com.jh.qgp.goodsmine.dto.user;

import com.jh.qgp.base.BaseQGPEvent;

public class CardPackageEventDto extends BaseQGPEvent {
	private boolean is_success;
	private String msg;

	public boolean isIs_success() {
		return is_success;
	}

	public void setIs_success(boolean value) {
		this.is_success = value;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String value) {
		this.msg = value;
	}
}

package com.jh.shoppingcartcomponent.event;

public class UpdateShoppingCartAttrsEvent {
	private String errorMsg;
	private boolean refresh;
	private boolean success;

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}

	public boolean isRefresh() {
		return refresh;
	}

	public void setRefresh(boolean value) {
		this.refresh = value;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean value) {
		this.success = value;
	}
}

package com.jh.shoppingcartcomponent.event;

public class ShoppingCartItemDeleteEvent {
	private String errorMsg;
	private boolean invaid;
	private boolean success;

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}

	public boolean isInvaid() {
		return invaid;
	}

	public void setInvaid(boolean value) {
		this.invaid = value;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean value) {
		this.success = value;
	}
}

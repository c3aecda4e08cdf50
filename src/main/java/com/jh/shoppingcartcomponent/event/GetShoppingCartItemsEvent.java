package com.jh.shoppingcartcomponent.event;

public class GetShoppingCartItemsEvent {
	public static final int LOCAL_DATA = 1;
	public static final int NET_DATA = 2;
	public static final String NO_DATA = "no_data";
	private String errorMsg;
	private boolean local;
	private boolean success;

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}

	public boolean isLocal() {
		return local;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean value) {
		this.success = value;
	}
}

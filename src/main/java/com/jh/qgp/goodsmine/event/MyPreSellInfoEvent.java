package com.jh.qgp.goodsmine.event;

import com.jh.qgp.base.BaseQGPEvent;
import com.jh.qgp.contacts.ActionModeEnum;

/**
 * Result of a page of "my appointments": on success the message says whether more pages follow
 * (AUTO_DATA) or none (NO_DATA); on failure it is the error.
 */
public class MyPreSellInfoEvent extends BaseQGPEvent {
	public static final String NO_DATA = "no_data";
	public static final String AUTO_DATA = "auto_data";
	private boolean success;
	private String errorMessage;
	private ActionModeEnum type;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public ActionModeEnum getType() {
		return type;
	}

	public void setType(ActionModeEnum type) {
		this.type = type;
	}
}

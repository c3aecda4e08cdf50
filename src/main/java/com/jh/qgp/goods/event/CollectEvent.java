package com.jh.qgp.goods.event;

import com.jh.qgp.base.BaseQGPEvent;

/**
 * Posted when checking, adding or removing a shop collection is answered. For COLLECT_CHECK, errorMsg carries COLLECT as the check's marker.
 */
public class CollectEvent extends BaseQGPEvent {
	public static final String COLLECT = "collect";
	public static final String COLLECT_CHECK = "collectCheck";
	public static final String COLLECT_REQ = "collectReq";
	public static final String COLLECT_GOODS = "collectGoods";
	public static final String CANCEL_COLLECT_GOODS = "cancelCollectGoods";
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	private boolean success;
	private String errorMsg;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}

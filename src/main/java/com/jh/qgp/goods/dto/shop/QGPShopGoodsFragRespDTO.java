package com.jh.qgp.goods.dto.shop;

/**
 * Posted with the answer of a shop goods page; uuid names the request, state 999 means no network.
 */
public class QGPShopGoodsFragRespDTO {
	private long uuid;
	private boolean success;
	private int state;
	private String msg;

	public long getUuid() {
		return uuid;
	}

	public void setUuid(long uuid) {
		this.uuid = uuid;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}

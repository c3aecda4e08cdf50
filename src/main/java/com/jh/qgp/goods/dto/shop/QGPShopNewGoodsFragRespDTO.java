package com.jh.qgp.goods.dto.shop;

/**
 * Posted with the answer of a shop's new goods page.
 */
public class QGPShopNewGoodsFragRespDTO {
	private boolean success;
	private String msg;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}

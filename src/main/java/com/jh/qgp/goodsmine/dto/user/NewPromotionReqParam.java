/*
 * Wraps a single NewPromotionReq under the field name param, and its toString prints that value
 * nested inside.
 */
package com.jh.qgp.goodsmine.dto.user;

public class NewPromotionReqParam {
	
	private NewPromotionReq param;

	public NewPromotionReq getParam() {
		return param;
	}

	public void setParam(NewPromotionReq param) {
		this.param = param;
	}

	@Override
	public String toString() {
		return "NewPromotionReqParam {param=" + param + "}";
	}
	
}

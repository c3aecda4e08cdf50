/*
 * Wraps one CheckCommodityParam, held in ccp, as the body of a check request.
 */
package com.jh.shoppingcartcomponent.dto;

public class CheckCommodityReq {
	
	private CheckCommodityParam ccp;
	
	public CheckCommodityParam getCcp() {
		return ccp;
	}
	public void setCcp(CheckCommodityParam ccp) {
		this.ccp = ccp;
	}
}

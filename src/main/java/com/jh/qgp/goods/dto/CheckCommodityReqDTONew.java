/*
 * Wraps a single CheckCommodityChildParam under the name ccp and adds nothing else.
 */
package com.jh.qgp.goods.dto;

public class CheckCommodityReqDTONew {
	private CheckCommodityChildParam ccp;

	public CheckCommodityChildParam getCcp() {
		return ccp;
	}

	public void setCcp(CheckCommodityChildParam ccp) {
		this.ccp = ccp;
	}
	

	
}

package com.jh.qgp.goods.dto.common;

/**
 * Request body of an activity's goods list: the search under "param".
 */
public class GoodListReqDTO {
	private GoodListMainDTO Param;

	public void setParam(GoodListMainDTO Param) {
		this.Param = Param;
	}
}

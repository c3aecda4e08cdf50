package com.jh.qgp.bussiness;

/**
 * Request body of the shop settings: {"param": ...}.
 */
public class BussinessBaseParamReqDTO {
	private BussinessBaseNewReqDTO param;

	public void setParam(BussinessBaseNewReqDTO param) {
		this.param = param;
	}
}

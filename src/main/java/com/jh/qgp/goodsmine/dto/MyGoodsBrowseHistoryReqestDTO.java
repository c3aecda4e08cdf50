/*
 * Request wrapper that nests the browse-history request DTO under its only field, par.
 */
package com.jh.qgp.goodsmine.dto;

public class MyGoodsBrowseHistoryReqestDTO {

	private MyGoodsBrowseHistoryReqDTO par;

	public MyGoodsBrowseHistoryReqDTO getPar() {
		return par;
	}

	public void setPar(MyGoodsBrowseHistoryReqDTO par) {
		this.par = par;
	}



}

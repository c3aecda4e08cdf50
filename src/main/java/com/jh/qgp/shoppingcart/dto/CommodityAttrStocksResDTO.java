package com.jh.qgp.shoppingcart.dto;

/**
 * A commodity's attributes and stocks; ResultCode 0 is success, else Message says why.
 */
public class CommodityAttrStocksResDTO {
	private int ResultCode;
	private String Message;
	private CommodityAttrStocksData Data;

	public int getResultCode() {
		return ResultCode;
	}

	public String getMessage() {
		return Message;
	}

	public CommodityAttrStocksData getData() {
		return Data;
	}
}

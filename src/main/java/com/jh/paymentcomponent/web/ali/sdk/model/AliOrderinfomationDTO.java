package com.jh.paymentcomponent.web.ali.sdk.model;

public class AliOrderinfomationDTO {
	private String Price;
	private String ProductDescription;
	private String ProductName;
	private String TradeNO;

	public String getPrice() {
		return Price;
	}

	public String getProductDescription() {
		return ProductDescription;
	}

	public String getProductName() {
		return ProductName;
	}

	public String getTradeNO() {
		return TradeNO;
	}
	private String JhSelfSign;

	public String getJhSelfSign() {
		return JhSelfSign;
	}
}

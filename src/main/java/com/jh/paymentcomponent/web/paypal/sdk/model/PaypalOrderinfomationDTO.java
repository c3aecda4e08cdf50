package com.jh.paymentcomponent.web.paypal.sdk.model;

public class PaypalOrderinfomationDTO {
	private String OrderId;
	private String Price;
	private String ProductName;

	public String getOrderId() {
		return OrderId;
	}

	public String getPrice() {
		return Price;
	}

	public String getProductName() {
		return ProductName;
	}
}

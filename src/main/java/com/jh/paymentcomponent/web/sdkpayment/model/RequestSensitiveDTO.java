package com.jh.paymentcomponent.web.sdkpayment.model;

/**
 * Request for the payment account data (partner, seller, keys) of an order's pay client.
 */
public class RequestSensitiveDTO {
	private String AppId;
	private String PayClient;

	public void setAppId(String appId) {
		AppId = appId;
	}

	public void setPayClient(String payClient) {
		PayClient = payClient;
	}
}

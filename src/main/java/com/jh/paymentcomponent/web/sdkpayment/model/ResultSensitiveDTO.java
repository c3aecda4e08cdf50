package com.jh.paymentcomponent.web.sdkpayment.model;

public class ResultSensitiveDTO {
	private Sensitive Sensitive;

	public Sensitive getSensitive() {
		return Sensitive;
	}
}

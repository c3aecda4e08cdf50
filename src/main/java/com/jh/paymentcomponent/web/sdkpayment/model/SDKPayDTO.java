package com.jh.paymentcomponent.web.sdkpayment.model;

import com.jh.paymentcomponent.web.ali.sdk.model.AliOrderinfomationDTO;
import com.jh.paymentcomponent.web.paypal.sdk.model.PaypalOrderinfomationDTO;

public class SDKPayDTO {
	private AliOrderinfomationDTO AliOrderinfomation;
	private String AppCurrency;
	private String CallbackFailURL;
	private String CallbackSuccessURL;
	private String Mc_currency;
	private String NotifyURL;
	private String PayClient;
	private PaypalOrderinfomationDTO PaypalOrderinfomation;
	private Sensitive Sensitive;

	public AliOrderinfomationDTO getAliOrderinfomation() {
		return AliOrderinfomation;
	}

	public String getAppCurrency() {
		return AppCurrency;
	}

	public String getCallbackFailURL() {
		return CallbackFailURL;
	}

	public String getCallbackSuccessURL() {
		return CallbackSuccessURL;
	}

	public String getMc_currency() {
		return Mc_currency;
	}

	public String getNotifyURL() {
		return NotifyURL;
	}

	public String getPayClient() {
		return PayClient;
	}

	public PaypalOrderinfomationDTO getPaypalOrderinfomation() {
		return PaypalOrderinfomation;
	}

	public Sensitive getSensitive() {
		return Sensitive;
	}
}

package com.jh.paymentcomponent.web.sdkpayment.model;

public class Sensitive {
	private String Clientid;
	private String Clientsecret;
	private String Mc_currency;
	private String Partner;
	private String PrivateKey;
	private String Seller;

	public String getClientid() {
		return Clientid;
	}

	public String getClientsecret() {
		return Clientsecret;
	}

	public String getMc_currency() {
		return Mc_currency;
	}

	public String getPartner() {
		return Partner;
	}

	public String getPrivateKey() {
		return PrivateKey;
	}

	public String getSeller() {
		return Seller;
	}
	private String SensitiveUrl;

	public String getSensitiveUrl() {
		return SensitiveUrl;
	}
}

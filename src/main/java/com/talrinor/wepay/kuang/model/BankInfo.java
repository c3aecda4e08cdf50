package com.talrinor.wepay.kuang.model;

import java.io.Serializable;

public class BankInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String bankName;
	public String bankLogo;
	public String creditCardAgreementUrl;
	public String debitCardAgreementUrl;
	public boolean creditNeedValid;
	public boolean creditNeedCvv;
}

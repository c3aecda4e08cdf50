/*
 * Describes a card by its number and type, plus an attached BankInfo. The logo, bank name,
 * agreement URLs and the CVV and validity flags are all read from that BankInfo, not from this
 * class's own fields of the same names. Until setBankInfo is called, these getters return null or
 * false.
 */
package com.talrinor.wepay.kuang.model;

import android.text.TextUtils;

import com.talrinor.wepay.core.WePayApp;
import com.talrinor.wepay.util.ResourceUtil;

import java.io.Serializable;

public class BankCardInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String bankcardNum;
	public String bankName;
	public String bankLogo;
	public String bankCodeEn;
	public String bankServiceTel;
	/**
	 * Defaults to BankCardType.NONE. The methods below recognise only the exact strings "CREDIT"
	 * and "DEBIT"; any other value gives false or null.
	 */
	public String bankCardType = BankCardType.NONE;

	private BankInfo bankInfo;

	public BankInfo getBankInfo() {
		return bankInfo;
	}

	public void setBankInfo(BankInfo bankInfo) {
		this.bankInfo = bankInfo;
	}

	public String getBankLogo() {
		return bankInfo == null? null : bankInfo.bankLogo;
	}

	/**
	 * Reads the attached BankInfo, not the bankName field above, so setting that field alone does
	 * not change what this returns.
	 */
	public String getBankName() {
		return bankInfo == null? null : bankInfo.bankName;
	}
	
	/**
	 * True only when a BankInfo is attached and it has a non-empty agreement URL for this card's
	 * own type. For example, a "DEBIT" card whose BankInfo has only a credit agreement URL gives
	 * false.
	 */
	public boolean isNeedShowBankProtocol() {
		if (bankInfo != null && bankCardType != null) {
			if (bankCardType.equals("CREDIT") && !TextUtils.isEmpty(bankInfo.creditCardAgreementUrl)) {
				return true;
			} else if (bankCardType.equals("DEBIT") && !TextUtils.isEmpty(bankInfo.debitCardAgreementUrl)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	public String getBankProtocolUrl() {
		if (bankInfo != null) {
			if (bankCardType.equals("CREDIT")) {
				return bankInfo.creditCardAgreementUrl;
			} else if (bankCardType.equals("DEBIT")) {
				return bankInfo.debitCardAgreementUrl;
			}
		}
		return null;
	}
	
	/**
	 * Looks up a localized label by resource name each time it is called. Types other than credit
	 * and debit give null.
	 */
	public String getCardTypeName() {
		if (bankCardType.equals("CREDIT")) {
			return WePayApp.sAppContext.getString(ResourceUtil.getStringRes("wepay_bankcard_cc_string"));
		} else if (bankCardType.equals("DEBIT")) {
			return WePayApp.sAppContext.getString(ResourceUtil.getStringRes("wepay_bankcard_dc_string"));
		}
		return null;
	}

	public boolean getCreditValid() {
		return bankInfo == null? false : bankInfo.creditNeedValid;
	}

	public boolean getCreditCVV() {
		return bankInfo == null? false : bankInfo.creditNeedCvv;
	}
}

/*
 * Holds one card already bound to the user, with its fields as the server sends them, and builds a
 * one-line label for it from the bank name, the card type text and the last four digits. The class
 * is Serializable so a card can be passed between components.
 */
package com.talrinor.wepay.kuang.model;

import com.talrinor.wepay.core.WePayApp;
import com.talrinor.wepay.util.ResourceUtil;

import java.io.Serializable;

public final class BankCard implements Serializable {
	private static final long serialVersionUID = 1L;
	public String bankCardId;
	public String bankName;
	public String bankCodeEn;
	public String bankCardNum4;
	public String bankCardSource;
	public String bankCardType;
	public String bankCardTypeDes;
	public boolean needCompleteCVV;
	public boolean needUpdateValid;

	public final String getBankCardIndex() {
		return bankCardId;
	}
	
	public final String getbankCardType() {
		return bankCardType;
	}

	public final String getBankName() {
		return bankName;
	}

	public final String getBankCardNum4() {
		return bankCardNum4;
	}
	
	/**
	 * The three parts are joined with no separator. The tail resource is a format string that
	 * receives the last four digits, so the label only shows them if that resource has a
	 * placeholder. This method needs WePayApp.sAppContext to be set.
	 */
	public final String getCardInfoString() {
		return bankName
				+ bankCardTypeDes
				+ WePayApp.sAppContext.getString(ResourceUtil.getStringRes("wepay_bankcard_tail_string"),
						bankCardNum4);
	}
}

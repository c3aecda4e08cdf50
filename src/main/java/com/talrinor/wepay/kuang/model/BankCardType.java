package com.talrinor.wepay.kuang.model;

public final class BankCardType {
	public static final String NONE = "NONE";
	public static final String CREDIT = "CREDIT";
	public static final String DEBIT = "DEBIT";
}

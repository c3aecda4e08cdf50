package com.talrinor.wepay;

import java.io.Serializable;

/** The trade to pay, handed to WePayActivity as extra "tradeInfo". */
public class TradeInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String tradeNum;
	public String merchantNum;
	public String tradeName;
	/** in yuan */
	public String tradeAmount;
}

package com.talrinor.wepay;

import java.io.Serializable;

/** What WePayActivity hands back as extra "payResult"; paid only when the server said so. */
public class TradeResultInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String tradeNum;
	public String payStatus;
	public String message;

	public boolean isSuccess() {
		return "paySuccess".equals(payStatus);
	}
}

package com.talrinor.wepay.util;

import java.math.BigDecimal;

public final class AmountUtils {
	/** Amount in yuan as text with two decimals ("" when it is not a number). */
	public static String format(String amount) {
		try {
			return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (Exception e) {
			return "";
		}
	}
}

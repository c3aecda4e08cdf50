package com.jh.placerTemplate.util;

/**
 * 数字工具
 */
public class NumberUtil {
	/**
	 * Reads the leading number of a size text such as "16" or "16sp"; 0 when there is none.
	 */
	public static int totalNumber(String str) {
		int i = 0;
		while (i < str.length() && Character.isDigit(str.charAt(i))) {
			i++;
		}
		return i == 0 ? 0 : Integer.parseInt(str.substring(0, i));
	}
}

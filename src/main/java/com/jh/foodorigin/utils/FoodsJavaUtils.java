/*
 * Filters a string array by substring and formats numeric strings with fixed decimal places, set
 * rounding modes, and ten-thousand or hundred-million units.
 */
package com.jh.foodorigin.utils;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Arrays;

public class FoodsJavaUtils {

	/**
	 * 模糊匹配需要的数据
	 * 
	 * @return String[] 包含likename的元素
	 */
	public static String[] likeString(String strArr[], String likename) {
		// The result starts empty and grows by one slot per match, keeping input order. An empty
		// likename matches every element.
		String selectList[] = new String[strArr.length];
		selectList = Arrays.copyOf(selectList, 0);
		int j = 0;
		for (int i = 0; i < strArr.length; i++) {
			if (strArr[i].indexOf(likename) > -1) {
				selectList = Arrays.copyOf(selectList,
						selectList.length + 1);
				selectList[j] = strArr[i];
				j++;
			}
		}
		return selectList;
	}

	/**
	 * 保留一到两位小数（向下取整）
	 */
	public static String indexOfTwo1(String str) {
		// "#0.0#" gives one or two decimals with FLOOR rounding: "3.456" gives "3.45" and "3"
		// gives "3.0". FLOOR goes toward negative infinity, so "-1.234" gives "-1.24".
		DecimalFormat decimal = new DecimalFormat("#0.0#");
		decimal.setRoundingMode(RoundingMode.FLOOR);
		String twoStr = "";
		if (str != null && !"".equals(str)) {
			try {
				double num = Double.parseDouble(str);
				twoStr = decimal.format(num);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return twoStr;
	}
	
	
	/**
	 * 保留两位小数（向下取整）
	 */
	public static String indexOfTwo2(String str) {
		// Always gives two decimals, floored: "2.999" gives "2.99".
		DecimalFormat decimal = new DecimalFormat("#0.00");
		decimal.setRoundingMode(RoundingMode.FLOOR);
		String twoStr = "";
		if (str != null && !"".equals(str)) {
			try {
				double num = Double.parseDouble(str);
				twoStr = decimal.format(num);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return twoStr;
	}
	
	
	/**
	 * 四舍五入保留两位小数
	 */
	public static String indexOfTwoUp(String str) {
		// Uses HALF_UP rounding, so 0.125 gives "0.13".
		DecimalFormat decimal = new DecimalFormat("#0.00");
		decimal.setRoundingMode(RoundingMode.HALF_UP);
		String twoStr = "";
		if (str != null && !"".equals(str)) {
			try {
				double num = Double.parseDouble(str);
				twoStr = decimal.format(num);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return twoStr;
	}
	
	/**
	 * 无小数
	 */
	public static int indexOfInt(String str) {
		// "###" has no decimals and rounds HALF_EVEN by default, so "2.5" gives 2 and "3.5" gives
		// 4. Zero and negative values give 0.
		DecimalFormat decimal = new DecimalFormat("###");
		String twoStr = "";
		if (str != null && !"".equals(str)) {
			try {
				double num = Double.parseDouble(str);
				twoStr = (num > 0) ? decimal.format(num) : "0";
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return Integer.parseInt(twoStr);
	}

	/**
	 * 按万、亿换算并保留两位小数，falg为true时附加单位
	 */
	public static String toWan(String num, boolean falg) {
		// Values of at least 10000 are divided into 万 and values of at least 100000000 into 亿. For
		// example, "123456" gives "12.35", plus "万" when falg is true. An empty or unparseable
		// value gives "0.00".
		DecimalFormat decimal = new DecimalFormat("#0.00");
		String strTmp="0.00";
		if (TextUtils.isEmpty(num)) {
			strTmp ="0.00";
		} else {
			try {
				float strFloat = Float.parseFloat(num);
				strTmp ="0.00";
				if (strFloat >= 100000000) {
					strTmp =  decimal.format(strFloat / 100000000) + (falg ? "亿" : "");
				} else if (strFloat >= 10000) {
					strTmp =  decimal.format(strFloat / 10000) + (falg ? "万" : "");
				} else {
					strTmp =  decimal.format(strFloat);
				}
			} catch (Exception e) {

			}
		}
		return strTmp;
	}

}

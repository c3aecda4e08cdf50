/*
 * Static format checks for user input: phone numbers, three-digit and six-digit codes, and card
 * expiry dates. Each method returns false for null or empty input instead of throwing.
 */
package com.talrinor.wepay.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Validator {

	public static boolean isPhoneNumber(String phoneNumber) {
		if (phoneNumber != null && phoneNumber.trim().length() != 0) {
			// A leading "+86" is removed before checking for exactly 11 digits, so "+86" followed
			// by 11 digits passes. Whitespace is not removed, so a leading space makes the check
			// fail.
			if (phoneNumber.indexOf("+86") == 0)
				phoneNumber = phoneNumber.substring(3, phoneNumber.length());
			Pattern p = Pattern.compile("[0-9]{11}");
			Matcher m = p.matcher(phoneNumber);
			return m.matches();
		} else {
			return false;
		}
	}

	public static boolean isThreeDigits(String val) {
		if (!TextUtils.isEmpty(val)) {
			// The value must be digits only and exactly 3 characters long; "12a" fails on the
			// pattern and "1234" fails on the length.
			Pattern p = Pattern.compile("[0-9]*");
			Matcher m = p.matcher(val);
			
			if (!m.matches()) {
				return false;
			} else if (val.length() != 3) {
				return false;
			}
			return true;
		} else {
			return false;
		}
	}
	public static boolean isExpiryDate(String date) {
		if (date == null) {
			return false;
		}
		String trim = date.trim();
		// Month and year in MMYY form, after trimming whitespace: "1225" passes, "1325" fails on
		// the month and "125" fails on the length.
		String reg = "(0[1-9]|1[0-2])[0-9]{2}";
		Pattern p = Pattern.compile(reg);
		Matcher m = p.matcher(trim);
		return m.matches();
	}
	
	public static boolean isSixDigits(String val) {
		if (!TextUtils.isEmpty(val)) {
			// Exactly 6 characters, all of them digits: "123456" passes, "12345" and "12345a"
			// fail.
			if (val.length() != 6 || !val.matches("[0-9]*")) {
				return false;
			}
			return true;
		} else {
			return false;
		}
	}
}

package com.jh.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsUtils {

	private static final Pattern CODE = Pattern.compile("\\d{4,}");

	/** The verification code in an SMS: its first run of four or more digits, else "". */
	public static String getNumbers(String content) {
		Matcher matcher = CODE.matcher(content);
		return matcher.find() ? matcher.group() : "";
	}
}

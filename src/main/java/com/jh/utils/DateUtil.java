package com.jh.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates to text and back, by a SimpleDateFormat pattern.
 */
public class DateUtil {

	public static String SimpleDateFormat(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}

	public static Date SimpleDateFormatToDate(String text, String pattern) throws ParseException {
		return new SimpleDateFormat(pattern).parse(text);
	}
}

package com.jh.editshare.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The current date and time as text for the article's subtitle and comment lines.
 */
public class DateStringHelper {

	/** 当前日期，如 03-14 */
	public static String getDate_MMDD() {
		return format("MM-dd");
	}

	/** 当前时间，如 2024-03-14 09:05:30 */
	public static String getSystemDatetime() {
		return format("yyyy-MM-dd HH:mm:ss");
	}

	/** 当前时间到分钟，如 2024-03-14 09:05 */
	public static String getSystemDatetimeHHmm() {
		return format("yyyy-MM-dd HH:mm");
	}

	private static String format(String pattern) {
		// A new formatter each call, since SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(pattern).format(new Date());
	}
}

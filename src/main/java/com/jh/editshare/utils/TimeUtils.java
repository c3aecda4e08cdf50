/*
 * Formats a date as a 17-digit yyyyMMddHHmmssSSS string in the default time zone, with a new
 * formatter per call.
 */
package com.jh.editshare.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	public static String formatTime(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmssSSS");
		return dateFormat.format(date);
	}
	
}

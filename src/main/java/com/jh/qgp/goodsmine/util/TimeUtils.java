/*
 * Formats a date as a 17-digit yyyyMMddHHmmssSSS string; FileUtils uses it to name cached files.
 */
package com.jh.qgp.goodsmine.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * 获取时间
 * 
 */
public class TimeUtils {

	/**
	 * 转化时间:yyyyMMddHHmmssSSS
	 */
	public static String formatTime(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		return formatter.format(date);
	}
}

/*
 * Turns a past time into a coarse minutes, hours or days ago label measured against server time;
 * 90 minutes gives 1小时前, and zero or negative differences give an empty string.
 */
package com.jh.qgp.goodsmine.util;

import com.jh.qgp.core.CoreApi;

import java.util.Date;

public class MyDataUtils {

	public static String getDate(Date shipmentsTime) {
		String date = "";
		long reduceTime = CoreApi.getInstance().getServerTime() - shipmentsTime.getTime();
		long min = reduceTime / 1000 / 60;
		if (min <= 0) {
			date = "";
		}else if (min < 60) {
			date = min + "分钟前";
		} else {
			long timeH = min / 60;
			if (timeH < 24) {
				date = timeH + "小时前";
			} else {
				long timeTD = timeH / 24;
				date = timeTD + "天前";
			}

		}

		return date;
	}
}

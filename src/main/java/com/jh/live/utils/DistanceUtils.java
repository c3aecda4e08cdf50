/*
 * Formats a distance given in metres as text. Empty or non-numeric input gives 0m, values under
 * 1000 are truncated to whole metres (999.9 gives 999m), and larger values are divided by 1000 and
 * shown with one decimal (2345 gives 2.3km).
 */
package com.jh.live.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 计算距离的工具类
 * 
 */
public class DistanceUtils {

	/**
	 * 计算距离
	 */
	public static String computeDistance(String distance) {
		StringBuffer sb = new StringBuffer();
		if(TextUtils.isEmpty(distance)){
			sb.append("0m");
			return sb.toString();
		}
		try {
			float disValue = Float.valueOf(distance);
			if (disValue < 1000) {
				int dis = (int) disValue;
				sb.append(dis).append("m");
				return sb.toString();
			}
			float distanceValue = disValue / 1000;
			DecimalFormat decimalFormat = new DecimalFormat("0.0");
			String distanceString = decimalFormat.format(distanceValue);
			sb.append(distanceString).append("km");
		} catch (NumberFormatException e) {
			sb.append("0m");
		}
		return sb.toString();
	}
}

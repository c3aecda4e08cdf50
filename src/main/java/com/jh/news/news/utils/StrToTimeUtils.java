/*
 * turnStrToTime returns an empty string whatever argument it is given.
 */
package com.jh.news.news.utils;

public class StrToTimeUtils {
	
	public String turnStrToTime(String studyTimes) {
		StringBuffer studyTime = new StringBuffer("");
		return studyTime.toString();
	}
}

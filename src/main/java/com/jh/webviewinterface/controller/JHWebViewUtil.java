/*
 * Returns true only for a non-empty URL containing either of two panorama host names, marking it
 * for interception.
 */
package com.jh.webviewinterface.controller;

import android.text.TextUtils;

public class JHWebViewUtil {
	public static boolean isJhWebViewIntercept(String url) {
		boolean isIntercept = false;
		if (!TextUtils.isEmpty(url)) {
			if (url.contains("qjserver.example") || url.contains("720yun.com")) {
				isIntercept = true;// 全景视频、全景图地址
			}
		}
		return isIntercept;
	}
}

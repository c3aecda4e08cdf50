package com.jh.patrol.storelive.util;

import android.text.TextUtils;

/**
 * The live pages' display helpers, and image addresses moved to https.
 */
public class DisplayUtils extends com.jh.live.utils.DisplayUtils {

	/**
	 * The address with an "http://" start changed to "https://"; null for an empty one.
	 */
	public static String urlReplaceHttps(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		return url.startsWith("http://") ? "https://" + url.substring(7) : url;
	}
}

package com.jh.utils;

import java.util.HashMap;
import java.util.Map;

public class UrlResolution {

	/**
	 * The parameters after the url's first "?", name to value, both as written (not decoded); a
	 * value keeps any "#" part. A url without parameters, or null, gives an empty map.
	 */
	public static Map<String, String> URLRequest(String url) {
		Map<String, String> params = new HashMap<String, String>();
		int query = url == null ? -1 : url.indexOf('?');
		if (query < 0) {
			return params;
		}
		for (String pair : url.substring(query + 1).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return params;
	}
}

/*
 * Adds a clientInfo object to a request JSON and returns the whole object as a string. The object
 * holds the device, a fixed version string and the caller's versionNum. Null input or a JSON error
 * gives an empty string.
 */
package com.jh.utils;

import android.util.Log;

import org.json.JSONObject;

public class TextUtil {
	//拼接请求相关信息
	public static String parseHttpVersionRequst(JSONObject jsonObject,
			int versionNum) {
		if (jsonObject == null)
			return "";
		try {
			JSONObject jsonObjectClient = new JSONObject();
			jsonObjectClient.put("device", "android");
			jsonObjectClient.put("version", "v1.1.0");
			jsonObjectClient.put("versionNum", versionNum);
			// This changes the caller's object in place, not a copy.
			jsonObject.put("clientInfo", jsonObjectClient);
			Log.e("TextUtil", jsonObject.toString());
			return jsonObject.toString();
		} catch (Exception e) {
			return "";
		}
	}
	
}
